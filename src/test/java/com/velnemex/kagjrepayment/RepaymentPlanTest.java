/*
 * Walks repayment plans through their screens against the test server. A plan is created from the
 * home panel, then started, cancelled before it starts, or cancelled while it runs. Tests also
 * read a plan's paged steps, the history list and the filtered records list. Plans are built
 * either through the UI, where the toCreate, toStart and create fields hold the screens so a 523
 * result can be sent back down the chain, or directly with call(). Cards come from the
 * two-argument bound(), which puts the due day 20 days ahead, so dates near tomorrow fall inside
 * the allowed window.
 */
package com.velnemex.kagjrepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.ui.RepayPlanLogActivity;
import com.velnemex.kagjrepayment.ui.RepaymentActivity;
import com.velnemex.kagjrepayment.ui.RepaymentPlanCreateActivity;
import com.velnemex.kagjrepayment.ui.RepaymentPlanLookActivity;
import com.velnemex.kagjrepayment.ui.RepaymentPlanStartActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer.Merchant;

/** Repayment plans: create, start, stop, cancel, look, history and records (issue 9). */
public class RepaymentPlanTest extends RepaymentDriver {

    /**
     * Computed once, when the class loads. It lies inside the start window of every card bound
     * with the two-argument bound().
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    /**
     * The home's request that opened the create screen. backHome answers it with 523 so the home
     * reloads.
     */
    private ShadowActivity.IntentForResult toCreate;
    /**
     * The create screen's request that opened the start screen. It is set by startScreen and
     * answered first in backHome.
     */
    private ShadowActivity.IntentForResult toStart;
    /**
     * The create screen currently open. submit, startScreen and backHome all act on it, so
     * openCreate must run first.
     */
    private RepaymentPlanCreateActivity create;

    /** The panel of a card without a plan opens the create screen. */
    private RepaymentPlanCreateActivity openCreate(RepaymentActivity home) throws Exception {
        // Tapping the panel button while the card has no plan starts the create screen for a
        // result.
        click(home, R.id.wannoo_repayment_show_btn);
        toCreate = startedForResult(home);
        create = start(toCreate.intent);
        return create;
    }

    /** Creates a plan of 1000 starting tomorrow; the start screen it opens. */
    private RepaymentPlanStartActivity createPlan(RepaymentActivity home) throws Exception {
        openCreate(home);
        type(create, R.id.wannoo_credit_plan_money0, "1000");
        submit(TOMORROW);
        return startScreen();
    }

    /**
     * The date is picked before the requests are cleared. After clearing,
     * requests("repay/plancreate") holds only this submit, which is what the assertions on its
     * fields read.
     */
    private void submit(LocalDate start) {
        pick(create, R.id.wannoo_credit_plan_date_btn, start);
        clearRequests();
        click(create, R.id.wannoo_credit_plan_btn);
        waitForRoute("repay/plancreate");
    }

    private RepaymentPlanStartActivity startScreen() throws Exception {
        // Requires a submit that succeeded: the create screen must have started the start screen
        // for a result.
        toStart = startedForResult(create);
        return start(toStart.intent);
    }

    /** The start screen closed with 523: the create screen passes it on and the home reloads. */
    private void backHome(RepaymentActivity home) {
        // The 523 result goes to the create screen first, which finishes and passes it on. The
        // same code then goes to the home. Clearing in between keeps the repay/index request made
        // when the home first opened from satisfying the wait.
        shadowOf(create).receiveResult(toStart.intent, 523, null);
        assertTrue(create.isFinishing());
        clearRequests();
        shadowOf(home).receiveResult(toCreate.intent, 523, null);
        waitForRoute("repay/index");
    }

    /** A plan of 1000 on the card, started and stopped, through the stand-in's own calls. */
    private static void stoppedPlan(String card) throws Exception {
        // The plan has an amount of 1000 and a principal of 100, so it runs 10 days. It is type 1
        // and starts tomorrow. Each call must answer code 0, so a failed step fails the test at
        // once rather than leaving a half-built plan.
        assertTrue(call("repay/plancreate", "card", card, "amount", "1000", "principal", "100", "type", "1",
                "start", TOMORROW.toString()));
        assertTrue(call("repay/planstart", "card", card));
        // Cancelling the started plan leaves it in the cancelled state that the look, history and
        // records tests read.
        assertTrue(call("repay/execcancel", "card", card));
    }

    @Test
    public void createPlanShowsDaysCountAndFee() throws Exception {
        bound(certified(), CARD_A, 1);
        RepaymentActivity home = openHome();
        openCreate(home);
        // The panel's due date is the one bound() set 20 days ahead, shown as month-day.
        assertEquals(LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("MM-dd")),
                text(create, R.id.wannoo_credit_plan1_text00));
        type(create, R.id.wannoo_credit_plan_money0, "1000");
        // Typing the amount fills the principal with a tenth of it: 1000 gives 100.00.
        assertEquals("100.00", text(create, R.id.wannoo_credit_plan_money1));
        submit(TOMORROW);
        RepaymentPlanStartActivity start = startScreen();
        // With no type chosen, the create request carries type=1.
        assertTrue(requests("repay/plancreate").contains("type=1"));
        assertEquals("￥1000", text(start, R.id.wannoo_credit_plan1_text02));
        // An amount of 1000 with a principal of 100 gives 10 days, with 10 entries for a type 1
        // plan.
        assertEquals("10天10笔", text(start, R.id.wannoo_credit_plan1_text10));
        assertEquals("16.00元", text(start, R.id.wannoo_credit_plan1_text20));
    }

    @Test
    public void planCreateRules() throws Exception {
        bound(certified(), CARD_A, 1);
        openCreate(openHome());
        type(create, R.id.wannoo_credit_plan_money0, "1234.5");
        // The suggested principal keeps two decimals: 1234.5 / 10 = 123.45, and 1000.1 gives
        // 100.01.
        assertEquals("123.45", text(create, R.id.wannoo_credit_plan_money1));
        type(create, R.id.wannoo_credit_plan_money0, "1000.1");
        assertEquals("100.01", text(create, R.id.wannoo_credit_plan_money1));
        type(create, R.id.wannoo_credit_plan_money0, "1000");
        // The principal must lie between 5% of the amount and the amount itself. With 1000, the
        // value 49 is below 50 and 1001 is above 1000; the value 50 then passes.
        type(create, R.id.wannoo_credit_plan_money1, "49");
        assertError(R.id.wannoo_credit_plan_money1, "计划本金不应低于还款金额的5%");
        type(create, R.id.wannoo_credit_plan_money1, "1001");
        assertError(R.id.wannoo_credit_plan_money1, "计划本金不应高于还款金额");
        type(create, R.id.wannoo_credit_plan_money1, "50");
        click(create, R.id.wannoo_credit_plan_btn);
        // Amounts that pass still need a date, which is checked after them.
        assertEquals("请选择还款日期", toast());

        // Type 4 asks for the counts: both non-zero, the second above the first.
        create.findViewById(R.id.wannoo_credit_plan_radio3).performClick();
        idle();
        // Choosing type 4 asks for the counts at once, as a toast and a dialog.
        assertEquals("请设置消费次数", toast());
        Dialog counts = dialog();
        // A first count of 0 is flagged on the first field. Counts 3 and 3 are flagged on the
        // second field, because the second must be greater than the first. Counts 2 and 4 pass, so
        // the dialog closes and 4 shows beside the radio button.
        typeCounts(counts, "0", "3");
        assertEquals("请正确填写消费次数", String.valueOf(((EditText) counts.findViewById(
                R.id.wannoo_dialog_credit_plan_type3_number0)).getError()));
        typeCounts(counts, "3", "3");
        assertEquals("请正确填写消费次数", String.valueOf(((EditText) counts.findViewById(
                R.id.wannoo_dialog_credit_plan_type3_number1)).getError()));
        typeCounts(counts, "2", "4");
        assertTrue(!counts.isShowing());
        assertEquals("4", text(create, R.id.wannoo_credit_plan_radio3_number1));

        // The start date window runs from tomorrow to the day before the due date.
        DatePickerDialog picker = picker(create, R.id.wannoo_credit_plan_date_btn, TOMORROW);
        // Both bounds are compared as epoch milliseconds at local midnight, through day(). The
        // maximum is day 19 because the due day is day 20.
        assertEquals(day(TOMORROW), picker.getDatePicker().getMinDate());
        assertEquals(day(LocalDate.now().plusDays(19)), picker.getDatePicker().getMaxDate());
        // Dismissing rather than confirming leaves the date unset before the next submit.
        picker.dismiss();
        // 1000 / 100 = 10 days: a start on the 19th day leaves the plan past the due date.
        type(create, R.id.wannoo_credit_plan_money0, "1000");
        submit(LocalDate.now().plusDays(19));
        // Ten days from day 19 would run past the due date on day 20, so the create screen refuses
        // with a dialog instead of sending the plan.
        assertEquals("计划还款天数超出还款日，请调整还款金额、本金或开始日期", dialogText());
        dialog().dismiss();
        submit(TOMORROW);
        RepaymentPlanStartActivity start = startScreen();
        // The type 4 plan still runs 10 days, but its entry count differs from type 1's 10. The
        // request below carries the counts chosen in the dialog.
        assertEquals("10天29笔", text(start, R.id.wannoo_credit_plan1_text10));
        // Requests are recorded as key=value pairs joined by a comma and a space, so the counts 2
        // and 4 appear as min=2, max=4.
        assertTrue(requests("repay/plancreate").contains("min=2, max=4"));

        // A card whose bill and due dates don't parse leaves the window open.
        InfoRepaymentItem card = toCreate.intent.getParcelableExtra("wannooData");
        card.setBilldate("");
        card.setDuedate("");
        // The create screen restarts with the changed card, and tomorrow is accepted even with no
        // bill or due date to bound it.
        create = start(toCreate.intent.putExtra("wannooData", card));
        pick(create, R.id.wannoo_credit_plan_date_btn, TOMORROW);
        // The chosen date shows as year-month-day, with the month and day not zero-padded.
        assertEquals(TOMORROW.getYear() + "-" + TOMORROW.getMonthValue() + "-" + TOMORROW.getDayOfMonth(),
                text(create, R.id.wannoo_credit_plan_date));
    }

    /**
     * Taps submit and reads the field's error. String.valueOf turns a missing error into the text
     * null, so the assertion fails instead of throwing.
     */
    private void assertError(int id, String error) {
        click(create, R.id.wannoo_credit_plan_btn);
        assertEquals(error, String.valueOf(((EditText) create.findViewById(id)).getError()));
    }

    /**
     * Fills both count fields and taps the dialog's confirm button. idle() lets the resulting
     * error, or the closing of the dialog, take effect before the caller checks it.
     */
    private static void typeCounts(Dialog counts, String min, String max) {
        ((EditText) counts.findViewById(R.id.wannoo_dialog_credit_plan_type3_number0)).setText(min);
        ((EditText) counts.findViewById(R.id.wannoo_dialog_credit_plan_type3_number1)).setText(max);
        counts.findViewById(R.id.wannoo_dialog_credit_plan_type3_btn1).performClick();
        idle();
    }

    /**
     * java.sql.Date.valueOf gives midnight of the date in the default time zone. getTime returns
     * the same milliseconds a DatePicker stores for its minimum and maximum.
     */
    private static long day(LocalDate date) {
        return java.sql.Date.valueOf(date).getTime();
    }

    /**
     * Runs three stages on one card: cancel a plan before it starts, start a plan, then cancel the
     * running plan. The home panel's state text is checked after each stage.
     */
    @Test
    public void startStopAndCancelPlans() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1);
        RepaymentActivity home = openHome();

        RepaymentPlanStartActivity start = createPlan(home);
        click(start, R.id.wannoo_repayment_plan_start_cancel_btn1);
        waitForRoute("repay/plancancel");
        assertTrue(start.isFinishing());
        // The cancelled start screen finishes on its own; backHome then carries its 523 result
        // through the create screen to the home.
        backHome(home);
        assertEquals("暂无还款计划", text(home, R.id.wannoo_repayment_show_card_state));

        // A new plan is allowed once the earlier one was cancelled.
        start = createPlan(home);
        click(start, R.id.wannoo_repayment_plan_start_btn);
        waitForRoute("repay/planstart");
        assertEquals("恭喜！计划开启成功", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        backHome(home);
        assertEquals("还款中", text(home, R.id.wannoo_repayment_show_card_state));

        // Once the plan runs, the same panel button opens the start screen in cancel mode.
        click(home, R.id.wannoo_repayment_show_btn);
        ShadowActivity.IntentForResult toRunning = startedForResult(home);
        start = start(toRunning.intent);
        assertEquals("取消计划", text(start, R.id.wannoo_repayment_plan_start_btn));
        // In cancel mode the separate cancel control is hidden, and the main button does the
        // cancelling.
        assertEquals(View.GONE, start.findViewById(R.id.wannoo_repayment_plan_start_cancel).getVisibility());
        click(start, R.id.wannoo_repayment_plan_start_btn);
        assertEquals("您确定要取消执行中的计划？", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRoute("repay/execcancel");
        assertEquals("计划取消成功！", dialogText());
        clearRequests();
        // The running-plan screen was opened straight from the home, so its 523 result goes to the
        // home without a create screen in between.
        shadowOf(home).receiveResult(toRunning.intent, 523, null);
        waitForRoute("repay/index");
        assertEquals("已取消", text(home, R.id.wannoo_repayment_show_card_state));
        List<Map<String, Object>> messages = m.list("messages");
        // CARD_A ends in 0001, and the last message stored for the merchant names that tail.
        assertEquals("尾号0001的信用卡执行中的还款计划已取消", messages.get(messages.size() - 1).get("content"));
    }

    @Test
    public void lookAtPlanStepsPaged() throws Exception {
        bound(certified(), CARD_A, 1);
        stoppedPlan(CARD_A);
        RepaymentActivity home = openHome();
        // The card already holds a plan, so the panel button opens the look screen directly rather
        // than the create screen.
        click(home, R.id.wannoo_repayment_show_btn);
        RepaymentPlanLookActivity look = next(home);
        waitForRoute("repay/plandetail");
        RecyclerView steps = ((KSwipeAndRecycler) look.findViewById(R.id.wannoo_repayment_plan_look_swipe)).getRecycler();
        List<Integer> inserted = new ArrayList<>();
        // Records where each insert begins, to show that the second page is appended after the
        // first rather than replacing it.
        steps.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        clearRequests();
        // The tall layout binds the last rows, which makes the list load page 2.
        row(steps, 0);
        waitForRoute("repay/plandetail");
        assertTrue(requests("repay/plandetail").contains("page=2"));
        assertEquals("page 2 goes in after the 10 rows of page 1", Arrays.asList(10), inserted);
        assertEquals(21, steps.getAdapter().getItemCount());
        // Row 0 is the first repayment step: 100.00, tomorrow at 09:00.
        assertEquals("￥100.00", rowText(steps, 0, R.id.wannoo_repayment_plan_look_money));
        assertEquals("[还款]" + TOMORROW + " 09:00", rowText(steps, 0, R.id.wannoo_repayment_plan_look_text));
        TextView status = (TextView) row(steps, 19).findViewById(R.id.wannoo_repayment_plan_look_status);
        assertEquals("已取消", status.getText().toString());
        // A cancelled step's status uses this fully opaque ARGB colour.
        assertEquals(0xFFF24343, status.getCurrentTextColor());
    }

    @Test
    public void historyWorksWhenStartedByName() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1);
        stoppedPlan(CARD_A);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.velnemex.kagjrepayment.ui.RepaymentHistoryActivity");
        // The activity is started by class name only, so it must resolve through the package
        // manager; that requires it to be declared in the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        clearRequests();
        Activity history = start(intent);
        waitForRoute("repay/planlog");
        RecyclerView list = ((KSwipeAndRecycler) history.findViewById(R.id.wannoo_repayment_history_swipe)).getRecycler();
        // This is the bank name the server gives for bank id 1, the id CARD_A was bound with.
        assertEquals("中国工商银行", rowText(list, 0, R.id.wannoo_list_repayment_history_bank));
        assertEquals("10天10笔", rowText(list, 0, R.id.wannoo_list_repayment_history_item10));
        assertEquals("已取消", rowText(list, 0, R.id.wannoo_list_repayment_history_status));

        row(list, 0).findViewById(R.id.wannoo_list_repayment_history_btn).performClick();
        Intent look = shadowOf(history).getNextStartedActivity();
        // The row's button opens the look screen with the card number and the stored plan's planNo
        // as extras.
        assertEquals(CARD_A, look.getStringExtra("wannooData"));
        assertEquals(m.<Map<String, Object>>list("repay.plans").get(0).get("planNo"), look.getStringExtra("planNo"));
    }

    @Test
    public void recordsFilterByStatusBankAndMonth() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1);
        bound(m, CARD_B, 6);
        // Eleven cancelled plans go on CARD_A and one plan that is never started goes on CARD_B,
        // 12 in all.
        for (int i = 0; i < 11; i++) stoppedPlan(CARD_A);
        assertTrue(call("repay/plancreate", "card", CARD_B, "amount", "500", "principal", "100", "type", "1",
                "start", TOMORROW.toString()));
        // Moving the first plan's start into the month the later filter asks for makes it the only
        // match there.
        m.<Map<String, Object>>list("repay.plans").get(0).put("start", "2020-12-05");

        RepaymentActivity home = openHome();
        click(home, R.id.wannoo_repayment_btn_history);
        RepayPlanLogActivity records = next(home);
        waitForRoute("repay/planlog");
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rrg_plan_log);
        // All 12 plans appear once every page has loaded.
        assertEquals(12, loadAll(list));

        clearRequests();
        ((TabLayout) records.findViewById(R.id.repay_tab_plan)).getTabAt(2).select();
        waitForRoute("repay/planlog");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未开启", rowText(list, 0, R.id.repay_status));

        // All statuses (tab 0 again), December 2020: one plan.
        ((TabLayout) records.findViewById(R.id.repay_tab_plan)).getTabAt(0).select();
        filter(records, 0, 0, "2020", "12");
        assertEquals(1, list.getAdapter().getItemCount());

        // Failed on card A this month: ten plans, the bank and month kept on page 2.
        LocalDate now = LocalDate.now();
        // Status cell 4 with bank cell 1 selects failed plans on CARD_A. Eleven plans sit on that
        // card, and one was moved to another month, which leaves 10 for this month.
        filter(records, 4, 1, "" + now.getYear(), "" + now.getMonthValue());
        assertEquals(10, loadAll(list));
        String month = now.format(DateTimeFormatter.ofPattern("yyyyMM"));
        // Page 2 still carries the status, the card and the month written as yyyyMM. The filter
        // therefore lasts across pages.
        assertTrue(requests("repay/planlog").contains("page=2, status=4, acc_no=" + CARD_A + ", search_date=" + month));

        // Reset clears the status and bank chosen before: December 2020 on any card again.
        filter(records, -1, -1, "2020", "12");
        assertEquals(1, list.getAdapter().getItemCount());
        // After the reset, no request for the list names a card.
        assertFalse(requests("repay/planlog").contains("acc_no="));
    }

    /**
     * Sets the filter screen (status and bank cells, or a reset for -1, year, month) and hands its
     * result back.
     */
    private void filter(RepayPlanLogActivity records, int status, int bank, String year, String month) throws Exception {
        // Opens the filter screen for a result, either resets it or taps a status cell and a bank
        // cell, then types the year and month. It confirms, hands the screen's own result code and
        // intent back to the records screen, and waits for the list to reload.
        click(records, R.id.repay_search);
        ShadowActivity.IntentForResult toFilter = startedForResult(records);
        // Delivered as the system does, a copy of the intent (the filter screen changes its lists).
        Parcel parcel = Parcel.obtain();
        toFilter.intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start before reading it back; without that, the read would
        // begin past the written data.
        parcel.setDataPosition(0);
        Activity filter = start(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // A negative status means a reset; the bank value is ignored in that case.
        if (status < 0) {
            click(filter, R.id.repay_cz);
        } else {
            row((RecyclerView) filter.findViewById(R.id.repayDialog_status), status).performClick();
            row((RecyclerView) filter.findViewById(R.id.repayDialog_bank), bank).performClick();
        }
        type(filter, R.id.repay_y, year);
        type(filter, R.id.repay_m, month);
        click(filter, R.id.repay_ok);
        assertTrue(filter.isFinishing());
        // Clearing before the result is handed back leaves only the reload's requests, which the
        // assertions after the filter inspect.
        clearRequests();
        shadowOf(records).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitForRoute("repay/planlog");
    }

    /** Lays the records out until no more pages load; the rows shown. */
    private static int loadAll(RecyclerView list) {
        // Needs at least one row shown. Each pass lays the list out down to its last row and
        // waits; if that loaded another page, the count grows and the loop runs again. Once a
        // layout adds nothing, the count is returned.
        int count;
        do {
            count = list.getAdapter().getItemCount();
            row(list, count - 1);
            waitIdle();
        } while (list.getAdapter().getItemCount() != count);
        return count;
    }
}
