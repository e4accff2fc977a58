/*
 * Tests the repayment home's card handling against the test server. The panel shows the selected
 * card and the grid lists an add cell followed by one cell per bound card. Tests cover binding a
 * card through the add form and bank picker, choosing another card, editing one and deleting
 * cards. Other tests check the real-name check that blocks the home, the form's field checks,
 * recreation of the home and the card list fragment hosted elsewhere. A 523 result from a form
 * makes the home reload its lists.
 */
package com.velnemex.kagjrepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bank.helper.Buy9580BankHelper;
import com.velnemex.kagjrepayment.info.InfoRepaymentList;
import com.velnemex.kagjrepayment.ui.RepayIndexFragment;
import com.velnemex.kagjrepayment.ui.RepaymentActivity;
import com.velnemex.kagjrepayment.ui.RepaymentAddCreditActivity;
import com.velnemex.kagjrepayment.ui.RepaymentFragment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer.Merchant;

/** The repayment home: bind, choose, modify and delete credit cards (issue 8). */
public class RepaymentTest extends RepaymentDriver {

    @Test
    public void homeShowsEmptyPanelAndAddCell() throws Exception {
        certified();
        RepaymentActivity home = openHome();
        assertEquals("请先添加信用卡", text(home, R.id.wannoo_repayment_show_title));
        assertEquals(View.GONE, home.findViewById(R.id.wannoo_repayment_show_card).getVisibility());
        // With no bound cards, the grid holds only the add cell.
        assertEquals(1, grid(home).getAdapter().getItemCount());
        assertEquals("添加信用卡", rowText(grid(home), 0, R.id.wannoo_list_credit_edit_name));

        // A recreated home (a rotation) keeps one repayment screen.
        clearRequests();
        // A separately built home is recreated in the way a rotation would recreate it. The count
        // must stay at one repayment screen holding two parts; a count above one would mean
        // recreation added a second screen.
        ActivityController<RepaymentActivity> rotated = Robolectric.buildActivity(RepaymentActivity.class).setup();
        waitForRoute("repay/indexmore");
        clearRequests();
        RepaymentActivity again = rotated.recreate().get();
        waitForRoute("repay/indexmore");
        List<Fragment> screens = again.getSupportFragmentManager().getFragments();
        // The manager may hold other fragments, so only repayment screens are counted.
        screens.removeIf(f -> !(f instanceof RepaymentFragment));
        assertEquals(1, screens.size());
        List<Fragment> parts = screens.get(0).getChildFragmentManager().getFragments();
        assertEquals("one card panel and one grid", 2, parts.size());
    }

    @Test
    public void homeAsksForRealNameFirst() throws Exception {
        loggedIn();
        RepaymentActivity home = openHome();
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        // Without the real-name check, the home makes no repay/index request at all; requests
        // returns an empty string when nothing matched.
        assertEquals("", requests("repay/index"));
        dialog().dismiss();

        click(home, R.id.wannoo_repayment_show_btn);
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button leaves for the certification screen, identified only by its class
        // name.
        assertEquals("com.zenlavio.UI.Buy9580CardMsgActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindCardFromGrid() throws Exception {
        Merchant m = certified();
        RepaymentActivity home = openHome();
        // Grid cell 0 is the add cell; it starts the add form for a result.
        row(grid(home), 0).performClick();
        ShadowActivity.IntentForResult toAdd = startedForResult(home);
        RepaymentAddCreditActivity add = start(toAdd.intent);
        waitForRoute("merchant/getStatus");
        assertEquals("添加信用卡", text(add, R.id.wannoo_title_text));
        // The form fills the name and ID number from the merchant status it loads.
        assertEquals("张三", text(add, R.id.wannoo_repayment_add_credit_user_name));
        assertEquals(m.idCard, text(add, R.id.wannoo_repayment_add_credit_user_identity));

        type(add, R.id.wannoo_repayment_add_credit_card, "6225880012341234");
        pickBank(add, 4, "招商银行");
        type(add, R.id.wannoo_repayment_add_credit_phone, "13800000000");
        type(add, R.id.wannoo_repayment_add_credit_cvn2, "123");
        type(add, R.id.wannoo_repayment_add_credit_expiry, "0929");
        pick(add, R.id.wannoo_repayment_add_credit_bill_btn, LocalDate.of(2024, 7, 20));
        pick(add, R.id.wannoo_repayment_add_credit_repayment_btn, LocalDate.of(2024, 7, 5));
        assertEquals("每月20日", text(add, R.id.wannoo_repayment_add_credit_bill));
        // The bill day 20 shows as that day of every month. The due day 5 comes before it in the
        // month, so it shows as the 5th of next month.
        assertEquals("下月5日", text(add, R.id.wannoo_repayment_add_credit_repayment));
        click(add, R.id.wannoo_repayment_add_credit_btn);
        waitForRoute("repay/cardbind");
        assertEquals("恭喜！绑卡成功。", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());

        clearRequests();
        // The 523 result makes the home reload the grid first and the panel afterwards, so the
        // grid is checked before the repay/index wait.
        shadowOf(home).receiveResult(toAdd.intent, 523, null);
        waitForRoute("repay/indexmore");
        assertEquals(2, grid(home).getAdapter().getItemCount());
        assertEquals("招商银行", rowText(grid(home), 1, R.id.wannoo_list_credit_edit_name));
        // A card cell shows the last four digits of the number in brackets.
        assertEquals("(1234)", rowText(grid(home), 1, R.id.wannoo_list_credit_edit_num));
        waitForRoute("repay/index");
        assertEquals("招商银行", text(home, R.id.wannoo_repayment_show_card_bank));
    }

    @Test
    public void chooseCardShowsItInPanel() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1);
        // CARD_A was bound first, so it is the selected card. Grid rows are 0 for the add cell, 1
        // for CARD_A and 2 for CARD_B.
        bound(m, CARD_B, 6);
        RepaymentActivity home = openHome();
        assertEquals("中国工商银行", text(home, R.id.wannoo_repayment_show_card_bank));

        // Choosing CARD_B sends repay/indexchange, and the panel then shows its bank and last four
        // digits.
        row(grid(home), 2).performClick();
        waitForRoute("repay/indexchange");
        assertEquals("还款设置", text(home, R.id.wannoo_repayment_show_title));
        assertEquals("交通银行", text(home, R.id.wannoo_repayment_show_card_bank));
        assertEquals("0002", text(home, R.id.wannoo_repayment_show_card_card));
        // Only the chosen card's cell shows its hint view; the others keep it invisible, so the
        // layout does not shift.
        assertEquals(View.VISIBLE, row(grid(home), 2).findViewById(R.id.wannoo_list_credit_edit_hint).getVisibility());
        assertEquals(View.INVISIBLE, row(grid(home), 1).findViewById(R.id.wannoo_list_credit_edit_hint).getVisibility());
    }

    @Test
    public void modifyCardOpensFormWithIt() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1, 5, 25);
        RepaymentActivity home = openHome();
        click(home, R.id.wannoo_repayment_choice_edit);
        // In edit mode the edit button reads as done, and tapping a card cell opens the form to
        // modify that card.
        assertEquals("完成", text(home, R.id.wannoo_repayment_choice_edit));
        row(grid(home), 1).performClick();
        Intent toModify = startedForResult(home).intent;
        // The bill day may come as a whole date: its day is the last part.
        InfoRepaymentList card = toModify.getParcelableExtra("wannooData");
        // The form takes the day from the last part of the date, so the bill day 5 still reads as
        // the 5th of every month.
        card.setBilldate("2024-07-05");
        RepaymentAddCreditActivity add = start(toModify.putExtra("wannooData", card));
        assertEquals("修改信用卡", text(add, R.id.wannoo_title_text));
        assertEquals("确认修改", text(add, R.id.wannoo_repayment_add_credit_btn));
        assertEquals(CARD_A, text(add, R.id.wannoo_repayment_add_credit_card));
        assertEquals("中国工商银行", text(add, R.id.wannoo_repayment_add_credit_bank));
        assertEquals("每月5日", text(add, R.id.wannoo_repayment_add_credit_bill));
        // The due day 25 comes after the bill day 5, so it shows as a day of the same month.
        assertEquals("每月25日", text(add, R.id.wannoo_repayment_add_credit_repayment));

        type(add, R.id.wannoo_repayment_add_credit_phone, "13900000000");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        waitForRoute("repay/cardbind");
        assertEquals("恭喜！绑卡成功。", dialogText());
        List<Map<String, Object>> cards = m.list("repay.cards");
        // Saving a changed card updates the stored entry in place: one card remains, with the new
        // mobile number.
        assertEquals(1, cards.size());
        assertEquals("13900000000", cards.get(0).get("mobile"));
    }

    @Test
    public void deleteCardsInEditMode() throws Exception {
        Merchant m = certified();
        bound(m, CARD_A, 1);
        bound(m, CARD_B, 6);
        RepaymentActivity home = openHome();

        // Deleting CARD_B, which is not selected, leaves the add cell and CARD_A, and the panel
        // keeps CARD_A.
        deleteRow(home, 2);
        assertEquals(2, grid(home).getAdapter().getItemCount());
        assertEquals("中国工商银行", text(home, R.id.wannoo_repayment_show_card_bank));

        // Deleting the last card also reloads the panel, which falls back to its empty prompt.
        deleteRow(home, 1);
        waitForRoute("repay/index");
        assertEquals(1, grid(home).getAdapter().getItemCount());
        assertEquals("请先添加信用卡", text(home, R.id.wannoo_repayment_show_title));
        assertTrue(m.list("repay.cards").isEmpty());
    }

    /**
     * Enters edit mode, taps the row's hint view to delete that card, confirms the dialog and
     * waits for the grid to reload. The requests are cleared first so the wait sees only this
     * reload.
     */
    private static void deleteRow(RepaymentActivity home, int position) {
        click(home, R.id.wannoo_repayment_choice_edit);
        clearRequests();
        row(grid(home), position).findViewById(R.id.wannoo_list_credit_edit_hint).performClick();
        assertEquals("确定删除这张信用卡吗？", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRoute("repay/indexmore");
    }

    @Test
    public void repayIndexFragmentListsCardsWhereHosted() throws Exception {
        bound(certified(), CARD_A, 1);
        RepaymentActivity host = openHome();
        clearRequests();
        // Added into the home's own layout, the fragment loads repay/indexmore by itself; the list
        // appears without the home taking part.
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.wannoo_repayment_layout, new RepayIndexFragment()).commitNow();
        waitForRoute("repay/indexmore");
        RecyclerView list = (RecyclerView) host.findViewById(R.id.repay_index_more);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("添加信用卡", rowText(list, 0, R.id.repay_bankName));
        // Like the grid, this list puts the add cell first and shows each card's last four digits
        // in brackets.
        assertEquals("(0001)", rowText(list, 1, R.id.repay_bankCard));

        row(list, 0).performClick();
        // The add cell starts the add form for a result.
        assertEquals(RepaymentAddCreditActivity.class.getName(),
                startedForResult(host).intent.getComponent().getClassName());
    }

    @Test
    public void addFormAnswersEmptyFieldsWithHints() throws Exception {
        Merchant m = certified();
        // An empty stored name leaves the name field empty, so the first submit fails on it.
        m.name = "";
        clearRequests();
        RepaymentAddCreditActivity add = start(RepaymentAddCreditActivity.class);
        waitForRoute("merchant/getStatus");
        assertHint(add, R.id.wannoo_repayment_add_credit_user_name, "请填写真实姓名");
        type(add, R.id.wannoo_repayment_add_credit_user_name, "张三");
        // Each empty field is flagged in turn, in form order: name, ID number and card number come
        // before the bank check.
        type(add, R.id.wannoo_repayment_add_credit_user_identity, "");
        assertHint(add, R.id.wannoo_repayment_add_credit_user_identity, "请正确填写身份证");
        type(add, R.id.wannoo_repayment_add_credit_user_identity, m.idCard);
        assertHint(add, R.id.wannoo_repayment_add_credit_card, "请正确填写银行卡号");
        type(add, R.id.wannoo_repayment_add_credit_card, "6225880012341234");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        // A missing bank shows a toast rather than a field error.
        assertEquals("请选择开户银行", toast());
        pickBank(add, 4, "招商银行");
        assertHint(add, R.id.wannoo_repayment_add_credit_phone, "请正确填写电话号码");
        type(add, R.id.wannoo_repayment_add_credit_phone, "13800000000");
        assertHint(add, R.id.wannoo_repayment_add_credit_cvn2, "请正确填写CVN2");
        type(add, R.id.wannoo_repayment_add_credit_cvn2, "123");
        assertHint(add, R.id.wannoo_repayment_add_credit_expiry, "请正确填写卡片有效期");
        type(add, R.id.wannoo_repayment_add_credit_expiry, "0929");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        // The bill day is checked before the due day, and both are reported as toasts.
        assertEquals("请设置账单日", toast());
        pick(add, R.id.wannoo_repayment_add_credit_bill_btn, LocalDate.of(2024, 7, 20));
        click(add, R.id.wannoo_repayment_add_credit_btn);
        assertEquals("请设置还款日", toast());
        // No check that failed sent a bind request.
        assertEquals("", requests("repay/cardbind"));
    }

    /**
     * Taps submit and reads the field's error through String.valueOf. A missing error becomes the
     * text null, so the assertion fails instead of throwing.
     */
    private static void assertHint(Activity a, int id, String hint) {
        click(a, R.id.wannoo_repayment_add_credit_btn);
        assertEquals(hint, String.valueOf(((TextView) a.findViewById(id)).getError()));
    }

    /** Picks the bank in row `row` of the bank picker (com.bank.UI.Buy9580BankListDialog). */
    private static void pickBank(Activity add, int row, String bankName) throws Exception {
        click(add, R.id.wannoo_repayment_add_credit_bank_btn);
        // The bank picker is started for a result; it is run here and its result is handed back by
        // hand.
        ShadowActivity.IntentForResult toPicker = startedForResult(add);
        Activity picker = start(toPicker.intent);
        RecyclerView banks = (RecyclerView) picker.findViewById(R.id.buy9580_bank_list);
        // The bank list fills after the picker opens, so the wait holds until it has an adapter
        // with at least one row.
        waitFor("the bank list", () -> banks.getAdapter() != null && banks.getAdapter().getItemCount() > 0);
        row(banks, row).performClick();
        // A tap on a bank row sets the picker's bank result code.
        assertEquals(Buy9580BankHelper.BANK_RESULT_CODE, shadowOf(picker).getResultCode());
        shadowOf(add).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(bankName, text(add, R.id.wannoo_repayment_add_credit_bank));
    }
}
