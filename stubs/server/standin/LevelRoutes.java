/* Stand-in backend (see StandInServer): bills, member levels, upgrade, activation (issue 12). */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

public class LevelRoutes {

    /** Levels 1..3: names, prices of a paid upgrade (level 2) and what each brings. */
    static final String[] NAMES = {"普通会员", "VIP会员", "合伙人"};
    static final String[] PRICES = {"0.00", "99.00", ""};
    static final List<List<String>> TITLES = Arrays.asList(
            Arrays.asList("收款费率0.60%", "信用卡智能还款"),
            Arrays.asList("收款费率0.50%", "推荐奖励20%"),
            Arrays.asList("收款费率0.45%", "推荐奖励30%", "邀请10位VIP好友升级"));
    /** The types of the cash bills' tabs (type 1 all): the record titles they show. */
    static final String[] CASH_TYPES = {null, "收款", "提现"};
    static final int PAGE = 20;

    static void register(final StandInServer s) {
        s.route("account/cashlist", req -> {
            Merchant m = req.merchant();
            int type = number(req.get("type"), 1);
            if (type < 1 || type > CASH_TYPES.length) throw new ApiError("账单类型不存在");
            return bills(m, "cash", CASH_TYPES[type - 1], number(req.get("p"), 1), "pcName");
        });
        s.route("account/accountlist", req -> bills(req.merchant(), "account", null, number(req.get("p"), 1), "remark"));
        s.route("account/splitlist", req -> bills(req.merchant(), "split", null, number(req.get("p"), 1), "pcName"));

        s.route("Levelmgt/level", req -> {
            Merchant m = req.merchant();
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int id = 1; id <= NAMES.length; id++) {
                levels.add(StandInServer.map("id", id, "upway", upway(m, id), "logo", s.image("level" + id),
                        "name", NAMES[id - 1], "title", TITLES.get(id - 1), "uplogo", s.image("upgrade")));
            }
            return StandInServer.map("level_list", levels,
                    "banner", StandInServer.map("top", Arrays.asList(StandInServer.map("img", s.image("level_banner"),
                            "url", s.image("level_rules"))), "bottom", new ArrayList<>()),
                    "activation", StandInServer.map("display", 1, "title", "激活卡升级", "img", s.image("activation"),
                            "module", "card", "link", ""));
        });
        s.route("Levelmgt/recharge", req -> {
            Merchant m = req.merchant();
            int id = number(req.get("id"), 0);
            if (id < 1 || id > NAMES.length || upway(m, id) != 1) throw new ApiError("该等级不能付费升级");
            List<Map<String, Object>> recharges = m.list("level.recharges");
            String rechargeId = "R" + m.id + "-" + (recharges.size() + 1);
            recharges.add(StandInServer.map("id", rechargeId, "level", id));
            return StandInServer.map("id", rechargeId, "url", s.image("level" + id + "_rights"),
                    "title", "升级为" + NAMES[id - 1], "price", PRICES[id - 1]);
        });
        s.route("Levelmgt/order", req -> {
            Merchant m = req.merchant();
            Map<String, Object> recharge = find(m.list("level.recharges"), "id", req.get("id"));
            if (recharge == null) throw new ApiError("升级订单不存在");
            int level = (Integer) recharge.get("level");
            String sn = "L" + System.currentTimeMillis() + m.list("level.orders").size();
            String name = "升级为" + NAMES[level - 1];
            m.<Map<String, Object>>list("level.orders").add(StandInServer.map("sn", sn, "level", level,
                    "name", name, "amount", PRICES[level - 1], "status", "unpaid"));
            m.<Map<String, Object>>list("bills").add(StandInServer.map("kind", "cash", "money", PRICES[level - 1],
                    "title", name, "time", System.currentTimeMillis() / 1000, "status", "未支付", "sn", sn));
            s.message(m, "3", "订单" + sn + "（" + name + "）已创建，待支付" + PRICES[level - 1] + "元");
            return StandInServer.map("order_name", name, "pay_amount", PRICES[level - 1], "order_sn", sn,
                    "payway", Arrays.asList(StandInServer.map("id", 2, "name", "支付宝", "type", "alipay")));
        });
        s.route("Levelmgt/pay", req -> {
            Merchant m = req.merchant();
            Map<String, Object> order = find(m.list("level.orders"), "sn", req.get("order_sn"));
            if (order == null) throw new ApiError("订单不存在");
            if (!"2".equals(req.get("pay_way"))) throw new ApiError("暂不支持该支付方式");
            // The order string for the Alipay SDK. The order stays unpaid until the payment
            // service's notice (paid) settles it; the billing stand-in takes no money.
            return StandInServer.map("pay_url", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                    + order.get("sn") + "&total_amount=" + order.get("amount") + "&subject=" + order.get("name"));
        });
        s.route("levelmgt/activation", req -> {
            req.merchant();
            req.need("card", "请输入卡号");
            req.need("password", "请输入密码");
            // An activation card is a licence-like check: the stand-in accepts none.
            throw new ApiError("激活卡无效，请核对卡号和密码");
        });
    }

    /**
     * The payment service's notice that an order was paid (what a test does when it makes the
     * billing stand-in answer paid): settles the order and raises the merchant's level.
     */
    public static void paid(Merchant m, String sn) {
        Map<String, Object> order = find(m.list("level.orders"), "sn", sn);
        order.put("status", "paid");
        m.level = Math.max(m.level, (Integer) order.get("level"));
    }

    /** 0 for the merchant's level and below, 1 paid upgrade (level 2), 2 invite friends (level 3). */
    static int upway(Merchant m, int id) {
        if (id <= m.level) return 0;
        return id == 2 ? 1 : 2;
    }

    /** One page of the merchant's bill records of a kind (and title), newest first. */
    static Map<String, Object> bills(Merchant m, String kind, String title, int page, String nameKey) {
        List<Map<String, Object>> records = m.list("bills");
        List<Map<String, Object>> list = new ArrayList<>();
        int skip = (page - 1) * PAGE;
        for (int i = records.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Map<String, Object> r = records.get(i);
            if (!kind.equals(r.get("kind")) || (title != null && !title.equals(r.get("title")))) continue;
            if (skip-- > 0) continue;
            Object time = r.get("time");
            list.add(StandInServer.map("orderSn", r.containsKey("sn") ? r.get("sn") : kind + "-" + (i + 1),
                    "money", yuan(r.get("money")), "total", r.containsKey("total") ? yuan(r.get("total")) : "--",
                    nameKey, r.get("title"), "addtime", time instanceof Number ? ((Number) time).longValue() : 0));
        }
        return StandInServer.map("list", list);
    }

    static String yuan(Object money) {
        return money instanceof Number ? String.format("%.2f", ((Number) money).doubleValue()) : String.valueOf(money);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) {
            if (value.equals(item.get(key))) return item;
        }
        return null;
    }
}
