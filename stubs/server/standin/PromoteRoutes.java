/* Stand-in backend (see StandInServer): promotion, QR poster, levels for friends (issue 5). */
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class PromoteRoutes {

    /**
     * The levels a merchant may open for friends, and how many of each at first: only levels up to
     * the merchant's own (see LevelRoutes.NAMES).
     */
    private static final String[][] LEVELS = {{"2", "3"}, {"3", "1"}};

    static void register(final StandInServer s) {
        s.route("spread/idx", req -> {
            Merchant m = req.merchant();
            int left = 0;
            for (String[] l : LEVELS) if (open(m, l[0])) left += quota(m).get(l[0]);
            return map("bgimg", s.image("spread_bg"), "list", Arrays.asList(
                    map("type", "qrcode", "logo", s.image("spread_qrcode"), "name", "二维码推广",
                            "title", Arrays.asList("生成您的专属推广海报", "好友扫码即可注册")),
                    map("type", "invite", "logo", s.image("spread_invite"), "name", "快捷开通",
                            "title", Arrays.asList("帮好友开通会员等级", "还可开通" + left + "个"))));
        });
        // The poster: a background with the merchant's own invite link as a QR code on it, placed
        // by percentages of the poster, and what sharing the page sends.
        s.route("spread/qrcode", req -> {
            Merchant m = req.merchant();
            return map("img", s.image("qrcode_bg"), "left_distance", "30", "top_distance", "55",
                    "width", "40", "height", "25", "share", map(
                            "url", s.url() + "/page/register?invite=" + m.id,
                            "title", m.nickname + "邀请您加入",
                            "desc", "注册即可使用信用卡还款、收款服务",
                            "image", s.image("share")));
        });
        s.route("merchant/privilege", req -> {
            Merchant m = req.merchant();
            List<Object> levels = new ArrayList<>();
            for (String[] l : LEVELS) {
                if (!open(m, l[0])) continue;
                levels.add(map("name", name(l[0]), "level", l[0], "word", name(l[0]) + "剩余" + quota(m).get(l[0]) + "个"));
            }
            return map("banner", Arrays.asList(map("img", s.image("privilege"), "url", s.url() + "/page/privilege")),
                    "level_list", levels);
        });
        // Opens a level for a friend (a new phone becomes a merchant with its last six digits as
        // password) with the code sent to the friend's phone, and uses up one of that level.
        s.route("merchant/invite", req -> {
            Merchant m = req.merchant();
            String phone = MainRoutes.phone(req);
            String level = req.need("level", "请选择要开通的等级");
            Integer left = quota(m).get(level);
            if (left == null) throw new ApiError("没有这个等级");
            if (!open(m, level)) throw new ApiError("您的等级不能开通该等级");
            if (phone.equals(m.phone)) throw new ApiError("不能为自己开通");
            if (left < 1) throw new ApiError("该等级已没有可开通的名额");
            Merchant friend = s.byPhone.get(phone);
            int to = Integer.parseInt(level);
            if (friend != null && friend.level >= to) throw new ApiError("好友已是该等级或更高等级");
            s.checkSms(phone, req.get("sms_code"));
            if (friend == null) friend = s.addMerchant(phone, phone.substring(5), m.id);
            friend.level = to;
            quota(m).put(level, left - 1);
            String name = name(level);
            s.message(friend, "3", "好友" + m.phone + "已帮您开通" + name + "。");
            s.message(m, "3", "已帮好友" + phone + "开通" + name + "。");
            return StandInServer.NO_DATA;
        });
    }

    /** Level id -> how many the merchant may still open. */
    @SuppressWarnings("unchecked")
    static Map<String, Integer> quota(Merchant m) {
        Object q = m.store.get("promote.quota");
        if (q == null) {
            Map<String, Integer> fresh = new LinkedHashMap<>();
            for (String[] l : LEVELS) fresh.put(l[0], Integer.parseInt(l[1]));
            m.store.put("promote.quota", fresh);
            q = fresh;
        }
        return (Map<String, Integer>) q;
    }

    /** A merchant opens levels up to its own. */
    private static boolean open(Merchant m, String level) {
        return Integer.parseInt(level) <= m.level;
    }

    private static String name(String level) {
        return LevelRoutes.NAMES[Integer.parseInt(level) - 1];
    }
}
