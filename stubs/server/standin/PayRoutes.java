/* Stand-in backend (see StandInServer): collect a payment, settlement card, withdraw (issue 11). */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class PayRoutes {

    /** The pay channels this service offers: limits per payment (yuan), fee, hours, settlement. */
    static final List<Map<String, Object>> CHANNELS = java.util.Arrays.asList(
            StandInServer.map("id", 1, "name", "快捷收款", "min", "10", "max", "20000",
                    "fee", "0.60%", "open", "09:00", "close", "22:00", "settlement", "T+0"),
            StandInServer.map("id", 2, "name", "大额收款", "min", "500", "max", "50000",
                    "fee", "0.55%", "open", "00:00", "close", "23:59", "settlement", "T+1"));

    static void register(final StandInServer s) {
        s.route("pay/checkMoney", req -> {
            req.merchant();
            double money = money(req.get("money"));
            double min = Double.MAX_VALUE, max = 0;
            for (Map<String, Object> c : CHANNELS) {
                min = Math.min(min, Double.parseDouble((String) c.get("min")));
                max = Math.max(max, Double.parseDouble((String) c.get("max")));
            }
            if (money < min) throw new ApiError("收款金额不得小于" + yuan(min) + "元");
            if (money > max) throw new ApiError("单笔收款金额不得超过" + yuan(max) + "元");
            return StandInServer.NO_DATA;
        });
        s.route("pay/channel", req -> {
            req.merchant();
            return CHANNELS;
        });
        s.route("pay/order", req -> {
            Merchant m = req.merchant();
            Map<String, Object> channel = null;
            for (Map<String, Object> c : CHANNELS) {
                if (String.valueOf(c.get("id")).equals(req.get("channel"))) channel = c;
            }
            if (channel == null) throw new ApiError("请选择支付通道");
            String card = req.need("card", "请选择信用卡");
            boolean bound = false;
            for (Map<String, Object> c : m.<Map<String, Object>>list("cert.cards")) {
                if (String.valueOf(c.get("id")).equals(card)) bound = true;
            }
            if (!bound) throw new ApiError("该信用卡未绑定");
            double money = money(req.get("money"));
            if (money < Double.parseDouble((String) channel.get("min"))
                    || money > Double.parseDouble((String) channel.get("max"))) {
                throw new ApiError("金额超出该通道的单笔限额");
            }
            String sn = "P" + System.currentTimeMillis() + m.list("pay.orders").size();
            m.<Map<String, Object>>list("pay.orders").add(StandInServer.map("sn", sn, "channel", channel.get("id"),
                    "card", card, "money", money, "status", "unpaid"));
            m.<Map<String, Object>>list("bills").add(StandInServer.map("kind", "cash", "money", money,
                    "title", "收款", "time", System.currentTimeMillis() / 1000, "status", "未支付", "sn", sn));
            s.message(m, "3", "收款订单" + sn + "已创建，金额" + yuan(money) + "元，待支付");
            // The payment service's page: the stand-in takes no money, so the order stays unpaid.
            String html = "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                    + "<h3>" + channel.get("name") + "</h3><p>订单号：" + sn + "</p><p>金额：" + yuan(money)
                    + " 元</p><p>状态：未支付</p></body></html>";
            return StandInServer.map("code", sn,
                    "payhtml", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
        });
        s.route("auth/mycard", req -> {
            Merchant m = req.merchant();
            // The settlement card of the certification (CertRoutes, auth/cardedit).
            Map<?, ?> card = (Map<?, ?>) m.store.get("cert.card");
            if (card == null) throw new ApiError("请先完善结算卡信息");
            return StandInServer.map("bankCard", card.get("bankCard"), "bankImg", card.get("bankImg"));
        });
        s.route("account/splitcash", req -> {
            Merchant m = req.merchant();
            String paypwd = req.need("paypwd", "请输入支付密码");
            double money = money(req.get("money"));
            if (m.payPassword == null) throw new ApiError("请先设置支付密码");
            if (!m.payPassword.equals(paypwd)) throw new ApiError("支付密码错误");
            if (money > m.withdrawable) throw new ApiError("可提现余额不足，最多可提" + yuan(m.withdrawable) + "元");
            m.withdrawable = Math.round((m.withdrawable - money) * 100) / 100.0;
            m.<Map<String, Object>>list("bills").add(StandInServer.map("kind", "cash", "money", money,
                    "title", "提现", "time", System.currentTimeMillis() / 1000, "status", "已提交",
                    "sn", "W" + System.currentTimeMillis(), "total", m.withdrawable));
            s.message(m, "3", "提现" + yuan(money) + "元已提交，将转入结算卡");
            return "提现申请已提交，" + yuan(money) + "元将转入结算卡";
        });
    }

    /** An amount in yuan as the app typed it ("12", "12.", "12.5" or "12.0"). */
    static double money(String text) throws ApiError {
        try {
            double money = Double.parseDouble(text);
            if (money > 0) return money;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("请输入正确的金额");
    }

    static String yuan(double money) {
        return String.format("%.2f", money);
    }
}
