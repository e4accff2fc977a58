/* Stand-in backend (see StandInServer): credit cards and repayment plans (issues 8, 9). */
package standin;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

/**
 * A merchant's credit cards live in store "repay.cards" (bankCard, bankId, name, idCard, mobile,
 * cvn2, expiry, billDay, dueDay, selected). The card screens read the bill and due dates as
 * "MM-dd": the due date is the next due day at least two days ahead, the bill date the last bill
 * day before it.
 */
class RepayRoutes {

    /** The banks bank/banklist offers, id = index + 1; a bound card takes its name from here. */
    static final String[] BANKS = {"工商银行", "农业银行", "中国银行", "建设银行", "交通银行",
            "招商银行", "浦发银行", "中信银行", "光大银行", "民生银行"};

    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

    static void register(final StandInServer s) {
        s.route("bank/banklist", req -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i++) banks.add(StandInServer.map("id", i + 1, "name", BANKS[i]));
            return banks;
        });
        s.route("merchant/getStatus", req -> {
            Merchant m = req.merchant();
            return StandInServer.map("realname", m.name, "idCard", m.idCard,
                    "infoStatus", m.infoStatus, "imgStatus", m.imgStatus);
        });
        s.route("repay/index", req -> index(s, req.merchant(), null));
        s.route("repay/indexmore", req -> {
            Merchant m = req.merchant();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> card : cards(m)) items.add(item(s, m, card));
            return items;
        });
        s.route("repay/indexchange", req -> {
            Merchant m = req.merchant();
            Map<String, Object> card = card(m, req.get("card"));
            for (Map<String, Object> c : cards(m)) c.put("selected", c == card);
            return index(s, m, card);
        });
        s.route("repay/carddel", req -> {
            Merchant m = req.merchant();
            Map<String, Object> card = card(m, req.get("card"));
            cards(m).remove(card);
            if (Boolean.TRUE.equals(card.get("selected")) && !cards(m).isEmpty()) {
                cards(m).get(0).put("selected", true);
            }
            s.message(m, "2", "信用卡（尾号" + last4(card) + "）已删除");
            return StandInServer.NO_DATA;
        });
        s.route("repay/cardbind", req -> {
            Merchant m = req.merchant();
            String name = req.need("name", "请填写真实姓名");
            String idCard = req.need("idCard", "请正确填写身份证");
            String bankCard = req.need("bankCard", "请正确填写银行卡号");
            int bankId = number(req.get("bankId"));
            if (bankId < 1 || bankId > BANKS.length) throw new ApiError("请选择开户银行");
            String mobile = req.need("mobile", "请正确填写电话号码");
            String cvn2 = req.need("cvn2", "请正确填写CVN2");
            String expiry = req.need("expiry", "请正确填写卡片有效期");
            int billDay = number(req.get("billdate"));
            if (billDay < 1 || billDay > 31) throw new ApiError("请设置账单日");
            int dueDay = number(req.get("duedate"));
            if (dueDay < 1 || dueDay > 31) throw new ApiError("请设置还款日");
            // The same call binds a new number and modifies a bound one.
            Map<String, Object> card = null;
            for (Map<String, Object> c : cards(m)) if (c.get("bankCard").equals(bankCard)) card = c;
            boolean isNew = card == null;
            if (isNew) {
                card = StandInServer.map("bankCard", bankCard, "selected", cards(m).isEmpty());
                cards(m).add(card);
            }
            card.put("bankId", bankId);
            card.put("name", name);
            card.put("idCard", idCard);
            card.put("mobile", mobile);
            card.put("cvn2", cvn2);
            card.put("expiry", expiry);
            card.put("billDay", billDay);
            card.put("dueDay", dueDay);
            s.message(m, "2", "信用卡（尾号" + last4(card) + "）" + (isNew ? "绑定成功" : "信息已修改"));
            return StandInServer.NO_DATA;
        });
    }

    static List<Map<String, Object>> cards(Merchant m) {
        return m.list("repay.cards");
    }

    static Map<String, Object> card(Merchant m, String bankCard) throws ApiError {
        for (Map<String, Object> c : cards(m)) if (c.get("bankCard").equals(bankCard)) return c;
        throw new ApiError("没有这张信用卡");
    }

    /** The home: banners and the selected card (creditList), or the given one. */
    static Map<String, Object> index(StandInServer s, Merchant m, Map<String, Object> card) {
        if (card == null) {
            for (Map<String, Object> c : cards(m)) if (Boolean.TRUE.equals(c.get("selected"))) card = c;
        }
        List<String> banner = new ArrayList<>();
        banner.add(s.image("repay_banner0"));
        banner.add(s.image("repay_banner1"));
        return StandInServer.map("banner", banner, "creditList", card == null ? null : item(s, m, card));
    }

    /** A card as the app reads it (InfoRepaymentItem), with the figures of its plan. */
    static Map<String, Object> item(StandInServer s, Merchant m, Map<String, Object> card) {
        int bankId = (Integer) card.get("bankId");
        LocalDate due = dueDate(card);
        Map<String, Object> item = StandInServer.map(
                "bankLogo", s.image("bank" + bankId), "bankName", BANKS[bankId - 1],
                "realname", card.get("name"), "bankCard", card.get("bankCard"),
                "billdate", billDate(card, due).format(MONTH_DAY), "duedate", due.format(MONTH_DAY),
                "idcard", card.get("idCard"), "bankPhone", card.get("mobile"), "bankCode", "" + bankId,
                "cvn2", card.get("cvn2"), "expiry", card.get("expiry"), "complete", "1",
                "cardIndex", Boolean.TRUE.equals(card.get("selected")) ? "1" : "0");
        item.put("planStatus", "0");
        item.put("planAmount", "0.00");
        item.put("totalPoundage", "0.00");
        item.put("planDays", "0");
        item.put("planCount", "0");
        item.put("statusRemark", "暂无还款计划");
        return item;
    }

    /** The next due day at least two days ahead (a day past the month's end is its last day). */
    static LocalDate dueDate(Map<String, Object> card) {
        int day = (Integer) card.get("dueDay");
        LocalDate first = LocalDate.now().plusDays(2);
        LocalDate due = on(YearMonth.from(first), day);
        return due.isBefore(first) ? on(YearMonth.from(first).plusMonths(1), day) : due;
    }

    /** The last bill day before the due date. */
    static LocalDate billDate(Map<String, Object> card, LocalDate due) {
        int day = (Integer) card.get("billDay");
        LocalDate bill = on(YearMonth.from(due), day);
        return bill.isBefore(due) ? bill : on(YearMonth.from(due).minusMonths(1), day);
    }

    private static LocalDate on(YearMonth month, int day) {
        return month.atDay(Math.min(day, month.lengthOfMonth()));
    }

    static String last4(Map<String, Object> card) {
        String number = (String) card.get("bankCard");
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
