/* Stand-in backend (see StandInServer): credit cards and repayment plans (issues 8, 9). */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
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
 * Plans live in store "repay.plans" (planNo, card, bankId, name, amount, days, count, fee, start,
 * status, closeTime, steps). A plan repays its amount in `days` daily repayments (the principal, the
 * last one the rest), each spent again in the day's consumptions: type 1-3 that many a day, type 4
 * from min to max in turn. Status: 1 created, 2 running, 3 succeeded, 4 stopped.
 */
class RepayRoutes {

    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] STATUS = {"暂无还款计划", "未开启", "还款中", "还款成功", "已取消"};

    static void register(final StandInServer s) {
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
            // The bank picker lists CertRoutes.BANKS (bank/banklist).
            int bankId = number(req.get("bankId"));
            if (CertRoutes.bank("" + bankId) == null) throw new ApiError("请选择开户银行");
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
        s.route("repay/plancreate", req -> {
            Merchant m = req.merchant();
            Map<String, Object> card = card(m, req.get("card"));
            Map<String, Object> old = plan(m, card);
            if (old != null && status(old) < 3) throw new ApiError("该卡已有还款计划");
            BigDecimal amount = money(req.get("amount"), "请正确填写计划还款金额");
            BigDecimal principal = money(req.get("principal"), "请正确填写计划本金");
            if (principal.compareTo(amount.divide(new BigDecimal(20), 2, RoundingMode.CEILING)) < 0) {
                throw new ApiError("计划本金不应低于还款金额的5%");
            }
            if (principal.compareTo(amount) > 0) throw new ApiError("计划本金不应高于还款金额");
            int type = number(req.get("type"));
            if (type < 1 || type > 4) throw new ApiError("请选择还款类型");
            int min = type, max = type;
            if (type == 4) {
                min = number(req.get("min"));
                max = number(req.get("max"));
                if (min < 1 || max <= min) throw new ApiError("请正确填写消费次期");
            }
            LocalDate start;
            try {
                start = LocalDate.parse(req.get("start"));
            } catch (DateTimeParseException e) {
                throw new ApiError("请选择还款日期");
            }
            int days = amount.divide(principal, 0, RoundingMode.CEILING).intValue();
            if (!start.isAfter(LocalDate.now())) throw new ApiError("请选择范围内时间");
            // The hint's rule: start date + plan days < due date.
            if (!start.plusDays(days).isBefore(dueDate(card))) {
                throw new ApiError("计划还款天数超出还款日，请调整还款金额、本金或开始日期");
            }
            List<Map<String, Object>> steps = new ArrayList<>();
            int count = 0;
            for (int day = 0; day < days; day++) {
                BigDecimal repay = day < days - 1 ? principal : amount.subtract(principal.multiply(new BigDecimal(days - 1)));
                String date = start.plusDays(day).toString();
                steps.add(StandInServer.map("planType", "还款", "amount", repay.setScale(2, RoundingMode.HALF_UP).toPlainString(), "planTime", date + " 09:00"));
                int spends = min + day % (max - min + 1);
                BigDecimal spend = repay.divide(new BigDecimal(spends), 2, RoundingMode.DOWN);
                for (int i = 0; i < spends; i++) {
                    BigDecimal one = i < spends - 1 ? spend : repay.subtract(spend.multiply(new BigDecimal(spends - 1)));
                    steps.add(StandInServer.map("planType", "消费", "amount", one.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                            "planTime", date + " " + (10 + i) + ":00"));
                }
                count += spends;
            }
            BigDecimal fee = amount.multiply(new BigDecimal("0.006")).add(new BigDecimal(count)).setScale(2, RoundingMode.HALF_UP);
            int planNo = (Integer) m.store.getOrDefault("repay.planNo", 0) + 1;
            m.store.put("repay.planNo", planNo);
            Map<String, Object> plan = StandInServer.map("planNo", "RP" + m.id + "-" + planNo,
                    "card", card.get("bankCard"), "bankId", card.get("bankId"), "name", card.get("name"),
                    "amount", amount.toPlainString(), "days", days, "count", count,
                    "fee", fee.toPlainString(), "start", start.toString(), "status", 1, "closeTime", 0L, "steps", steps);
            m.list("repay.plans").add(plan);
            s.message(m, "2", "尾号" + last4(card) + "的信用卡已创建还款计划，计划还款" + amount.toPlainString() + "元");
            return StandInServer.map("days", "" + days, "poundage", fee.toPlainString(), "count", "" + count,
                    "planAmount", amount.toPlainString());
        });
        s.route("repay/planstart", req -> change(s, req, 1, "没有待开启的还款计划", 2, "还款计划已开启"));
        s.route("repay/execcancel", req -> change(s, req, 2, "没有执行中的还款计划", 4, "执行中的还款计划已取消"));
        s.route("repay/plancancel", req -> change(s, req, 1, "没有未开启的还款计划", 0, "还款计划已取消"));
        s.route("repay/plandetail", req -> {
            Merchant m = req.merchant();
            Map<String, Object> plan = null;
            for (Map<String, Object> p : m.<Map<String, Object>>list("repay.plans")) {
                if (p.get("card").equals(req.get("card"))
                        && (req.get("planNo").isEmpty() || p.get("planNo").equals(req.get("planNo")))) plan = p;
            }
            List<Map<String, Object>> steps = new ArrayList<>();
            if (plan != null) {
                String state = new String[]{"", "未开启", "待执行", "已完成", "已取消"}[status(plan)];
                for (Map<String, Object> step : page(req, (List<Map<String, Object>>) plan.get("steps"))) {
                    Map<String, Object> shown = StandInServer.map("detailStatus", state);
                    shown.putAll(step);
                    steps.add(shown);
                }
            }
            return steps;
        });
        s.route("repay/planlog", req -> {
            Merchant m = req.merchant();
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> plans = m.list("repay.plans");
            for (int i = plans.size() - 1; i >= 0; i--) {
                Map<String, Object> p = plans.get(i);
                String month = ((String) p.get("start")).replace("-", "");
                if ((req.get("status").isEmpty() || req.get("status").equals("" + p.get("status")))
                        && (req.get("acc_no").isEmpty() || req.get("acc_no").equals(p.get("card")))
                        && month.startsWith(req.get("search_date"))) found.add(p);
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : page(req, found)) {
                int bankId = (Integer) p.get("bankId");
                long closed = (Long) p.get("closeTime");
                items.add(StandInServer.map("plan_no", p.get("planNo"), "bank_card", p.get("card"),
                        "name", p.get("name"), "bankCode", "" + bankId,
                        "cb_bank", CertRoutes.bank("" + bankId)[1], "cb_bank_logo", s.image("bank" + bankId),
                        "plan_amount", p.get("amount"), "total_poundage", p.get("fee"),
                        "plan_days", p.get("days"), "plan_count", p.get("count"),
                        "repayment_success", status(p) == 3 ? p.get("amount") : "0.00",
                        "close_time", closed == 0 ? "" : "" + closed, "status", STATUS[status(p)]));
            }
            return items;
        });
    }

    /** The card's latest plan, or null. */
    static Map<String, Object> plan(Merchant m, Map<String, Object> card) {
        Map<String, Object> plan = null;
        for (Map<String, Object> p : m.<Map<String, Object>>list("repay.plans")) {
            if (p.get("card").equals(card.get("bankCard"))) plan = p;
        }
        return plan;
    }

    static int status(Map<String, Object> plan) {
        return (Integer) plan.get("status");
    }

    /** Moves the card's plan from status `from` to `to` (0: the plan is dropped). */
    static Object change(StandInServer s, StandInServer.Req req, int from, String none, int to, String done)
            throws ApiError {
        Merchant m = req.merchant();
        Map<String, Object> card = card(m, req.get("card"));
        Map<String, Object> plan = plan(m, card);
        if (plan == null || status(plan) != from) throw new ApiError(none);
        if (to == 0) {
            m.list("repay.plans").remove(plan);
        } else {
            plan.put("status", to);
            if (to == 4) plan.put("closeTime", System.currentTimeMillis() / 1000);
        }
        s.message(m, "2", "尾号" + last4(card) + "的信用卡" + done);
        return StandInServer.NO_DATA;
    }

    /** Page `page` (from 1) of ten. */
    static <T> List<T> page(StandInServer.Req req, List<T> all) {
        int from = Math.max(0, (number(req.get("page")) - 1) * 10);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }

    static BigDecimal money(String text, String msg) throws ApiError {
        try {
            BigDecimal money = new BigDecimal(text);
            if (money.signum() > 0) return money;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(msg);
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
                "bankLogo", s.image("bank" + bankId), "bankName", CertRoutes.bank("" + bankId)[1],
                "realname", card.get("name"), "bankCard", card.get("bankCard"),
                "billdate", billDate(card, due).format(MONTH_DAY), "duedate", due.format(MONTH_DAY),
                "idcard", card.get("idCard"), "bankPhone", card.get("mobile"), "bankCode", "" + bankId,
                "cvn2", card.get("cvn2"), "expiry", card.get("expiry"), "complete", "1",
                "cardIndex", Boolean.TRUE.equals(card.get("selected")) ? "1" : "0");
        Map<String, Object> plan = plan(m, card);
        int status = plan == null ? 0 : status(plan);
        item.put("planStatus", "" + status);
        item.put("planAmount", plan == null ? "0.00" : plan.get("amount"));
        item.put("totalPoundage", plan == null ? "0.00" : plan.get("fee"));
        item.put("planDays", plan == null ? "0" : "" + plan.get("days"));
        item.put("planCount", plan == null ? "0" : "" + plan.get("count"));
        item.put("statusRemark", STATUS[status]);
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
