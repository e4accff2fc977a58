/* Stand-in backend (see StandInServer): message categories and lists (issue 6). */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class MessageRoutes {

    /** The categories (mtId "1", "2", "3") and their names; images are served as s.image("msg_<id>"). */
    static final String[] CATEGORIES = {"1", "系统通知", "2", "还款通知", "3", "交易通知"};
    static final int PAGE_SIZE = 10;

    static void register(final StandInServer s) {
        // Each category the merchant has messages in: name, image, last message, unread count.
        s.route("msg/index", req -> {
            Merchant m = merchant(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i += 2) {
                List<Map<String, Object>> messages = messages(m, CATEGORIES[i]);
                if (messages.isEmpty()) continue;
                int unread = 0;
                for (Map<String, Object> msg : messages) if (!(Boolean) msg.get("read")) unread++;
                list.add(StandInServer.map("mtId", CATEGORIES[i], "mtName", CATEGORIES[i + 1],
                        "mtImg", s.image("msg_" + CATEGORIES[i]),
                        "lastContent", messages.get(messages.size() - 1).get("content"), "num", unread));
            }
            return list;
        });
        // One page of a category, newest first; listed messages are read. A category without
        // messages answers {}.
        s.route("msg/lists", req -> {
            Merchant m = merchant(req);
            String mtId = req.get("mtId");
            List<Map<String, Object>> messages = messages(m, mtId);
            if (messages.isEmpty()) return StandInServer.map();
            int page = Math.max(1, parseInt(req.get("page")));
            String title = "";
            for (int i = 0; i < CATEGORIES.length; i += 2) if (CATEGORIES[i].equals(mtId)) title = CATEGORIES[i + 1];
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = messages.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && list.size() < PAGE_SIZE; i--) {
                Map<String, Object> msg = messages.get(i);
                msg.put("read", true);
                list.add(StandInServer.map("title", title, "content", msg.get("content"), "time", msg.get("time")));
            }
            return StandInServer.map("count", messages.size(), "psize", PAGE_SIZE, "list", list);
        });
    }

    /** The message service goes by merchant id: it must be the id of the token's merchant. */
    static Merchant merchant(StandInServer.Req req) throws ApiError {
        Merchant m = req.merchant();
        if (!m.id.equals(req.get("mchid"))) throw new ApiError("商户号有误");
        return m;
    }

    static List<Map<String, Object>> messages(Merchant m, String mtId) {
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> msg : m.<Map<String, Object>>list("messages")) {
            if (mtId.equals(msg.get("mtId"))) of.add(msg);
        }
        return of;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
