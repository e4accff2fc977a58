/* Stand-in backend (see StandInServer): team, inviter, join us, service, legacy spread (issue 13). */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class TeamRoutes {

    private static final int PAGE = 20;

    static void register(final StandInServer s) {
        // type 0: direct members (registered with this merchant's invite code), 1: their members.
        s.route("merchant/myteam", req -> {
            Merchant m = req.merchant();
            List<Merchant> direct = members(s, m);
            List<Merchant> indirect = new ArrayList<>();
            for (Merchant d : direct) indirect.addAll(members(s, d));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Merchant c : "1".equals(req.get("type")) ? indirect : direct) {
                if (!c.phone.contains(req.get("keyword"))) continue;
                int grand = 0;
                for (Merchant d : members(s, c)) grand += members(s, d).size();
                list.add(StandInServer.map("levelName", levelName(c), "direct", members(s, c).size(),
                        "indirect", grand, "mobile", c.phone, "headpic", head(s, c)));
            }
            int p = Math.max(1, parseInt(req.get("p")));
            list = list.subList(Math.min(list.size(), (p - 1) * PAGE), Math.min(list.size(), p * PAGE));
            Merchant by = inviter(s, m);
            return StandInServer.map("direct", direct.size(), "indirect", indirect.size(), "list", list,
                    "inveter", by == null
                            ? StandInServer.map("headpic", "", "level", "", "mobile", "", "levelName", "", "realname", "")
                            : StandInServer.map("headpic", head(s, by), "level", String.valueOf(by.level),
                            "mobile", by.phone, "levelName", levelName(by), "realname", by.name));
        });
        s.route("merchant/inveter", req -> {
            Merchant by = inviter(s, req.merchant());
            if (by == null) throw new ApiError("您还没有推荐人");
            double water = 0;
            double split = 0;
            Calendar month = Calendar.getInstance();
            month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
            for (Map<String, Object> bill : by.<Map<String, Object>>list("bills")) {
                if (((Number) bill.get("time")).longValue() * 1000 < month.getTimeInMillis()) continue;
                double money = Double.parseDouble(String.valueOf(bill.get("money")));
                // the month's water: payments collected (paid), not withdrawals or unpaid orders
                if ("cash".equals(bill.get("kind")) && "收款".equals(bill.get("title"))
                        && !"未支付".equals(bill.get("status"))) water += money;
                if ("split".equals(bill.get("kind"))) split += money;
            }
            return StandInServer.map("headpic", head(s, by), "level", String.valueOf(by.level),
                    "mobile", by.phone, "levelName", levelName(by), "realname", by.name,
                    "regTime", by.createdAt / 1000, "infoStatus", parseInt(by.infoStatus),
                    "monthWater", String.format("%.2f", water), "monthSplit", String.format("%.2f", split),
                    "child", members(s, by).size());
        });
        // The application is kept for the service to review; an empty object tells the form to close.
        s.route("merchant/joinus", req -> {
            Merchant m = req.merchant();
            String type = req.need("type", "申请类型未选择");
            m.<Map<String, Object>>list("teamJoins").add(StandInServer.map("type", type,
                    "name", req.get("name"), "mobile", req.get("mobile"),
                    "wechat", req.need("wechat", "微信号不得为空"), "qq", req.need("qq", "QQ号不得为空"),
                    "address", req.need("address", "所在地址不得为空"), "company", req.need("company", "公司名称不得为空"),
                    "remark", req.need("remark", "备注不得为空"),
                    "time", System.currentTimeMillis() / 1000, "status", "待审核"));
            return StandInServer.map();
        });
        // The service's own lists: customer service contacts and common questions, spread apps.
        s.route("question/index", req -> {
            List<Map<String, Object>> qq = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                qq.add(StandInServer.map("img", s.image("qq" + i), "name", "客服" + i + "号", "qq", "80000" + i));
            }
            return StandInServer.map("qq", qq, "question", Arrays.asList(
                    StandInServer.map("title", "如何实名认证？", "url", s.url() + "/help/1"),
                    StandInServer.map("title", "如何邀请好友？", "url", s.url() + "/help/2")));
        });
        s.route("spread/index", req -> {
            req.merchant();
            return StandInServer.map("apps", Arrays.asList(
                    StandInServer.map("title", "推广二维码", "desc", "专属二维码，邀请好友注册", "img", s.image("spread-qr")),
                    StandInServer.map("title", "朋友圈推广", "desc", "分享到朋友圈", "img", s.image("spread-moments"))));
        });
        // The merchant's spread link: registering through it makes the merchant the inviter.
        s.route("spread/share", req ->
                StandInServer.map("qrUrl", s.url() + "/register?invite=" + req.merchant().id));
    }

    /** The merchants registered with m's invite code. */
    static List<Merchant> members(StandInServer s, Merchant m) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant c : s.byPhone.values()) if (m.id.equals(c.inviter)) list.add(c);
        list.sort((a, b) -> a.id.compareTo(b.id));
        return list;
    }

    static Merchant inviter(StandInServer s, Merchant m) {
        for (Merchant by : s.byPhone.values()) if (by.id.equals(m.inviter)) return by;
        return null;
    }

    static String levelName(Merchant m) {
        return LevelRoutes.NAMES[m.level - 1];
    }

    static String head(StandInServer s, Merchant m) {
        return m.headpic.isEmpty() ? s.image("head" + m.id) : m.headpic;
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
