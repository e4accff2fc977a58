package com.velnemex.kagjrepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjrepayment.ui.RepaymentActivity;
import com.velnemex.kagjrepayment.ui.RepaymentAddCreditActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import standin.StandInServer.Merchant;

/** The repayment home: bind, choose, modify and delete credit cards (issue 8). */
public class RepaymentTest extends AppDriver {

    /** A logged-in merchant who passed the real-name check. */
    private Merchant certified() {
        Merchant m = loggedIn();
        m.infoStatus = "1";
        m.name = "张三";
        m.idCard = "110101199001011234";
        ToolsSP.putInfoStatus("1");
        return m;
    }

    /** A card already bound on the server (the first one bound is the selected one). */
    private static void bound(Merchant m, String number, int bankId, int billDay, int dueDay) {
        List<Map<String, Object>> cards = m.list("repay.cards");
        cards.add(StandInServer.map("bankCard", number, "selected", cards.isEmpty(), "bankId", bankId,
                "name", m.name, "idCard", m.idCard, "mobile", "13800000000", "cvn2", "123",
                "expiry", "0929", "billDay", billDay, "dueDay", dueDay));
    }

    private static void clearRequests() {
        synchronized (server.requests) {
            server.requests.clear();
        }
    }

    /** The main screen's centre button opens the repayment home, which loads the index and grid. */
    private RepaymentActivity openHome() throws Exception {
        clearRequests();
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, com.velnemex.kagjmain.R.id.wannoo_main_bottom_btn_center);
        RepaymentActivity home = next(main);
        waitForRoute("repay/indexmore");
        return home;
    }

    /** Cell `position` of the card grid (0 is "添加信用卡"). */
    private static View cell(Activity a, int position) {
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.wannoo_repayment_choice_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int cells(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.wannoo_repayment_choice_recycler)).getAdapter().getItemCount();
    }

    private static String cellText(Activity a, int position, int id) {
        return ((TextView) cell(a, position).findViewById(id)).getText().toString();
    }

    /** Picks a day in the date picker the form opened. */
    private static void pickDay(Activity a, int buttonId, int day) {
        click(a, buttonId);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(2024, 6, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The activity `from` started for a result, started; its request is kept for the reply. */
    private static <T extends Activity> T nextForResult(Activity from, ShadowActivity.IntentForResult[] request)
            throws Exception {
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        return start(request[0].intent);
    }

    @Test
    public void homeShowsEmptyPanelAndAddCell() throws Exception {
        certified();
        RepaymentActivity home = openHome();
        assertEquals("请先添加信用卡", text(home, R.id.wannoo_repayment_show_title));
        assertEquals(View.GONE, home.findViewById(R.id.wannoo_repayment_show_card).getVisibility());
        assertEquals(1, cells(home));
        assertEquals("添加信用卡", cellText(home, 0, R.id.wannoo_list_credit_edit_name));
    }

    @Test
    public void homeAsksForRealNameFirst() throws Exception {
        loggedIn();
        RepaymentActivity home = openHome();
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        assertFalse(requested("repay/index"));
        dialog().dismiss();

        click(home, R.id.wannoo_repayment_show_btn);
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.zenlavio.UI.Buy9580CardMsgActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindCardFromGrid() throws Exception {
        Merchant m = certified();
        RepaymentActivity home = openHome();
        cell(home, 0).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        RepaymentAddCreditActivity add = nextForResult(home, request);
        waitForRoute("merchant/getStatus");
        assertEquals("添加信用卡", text(add, R.id.wannoo_title_text));
        assertEquals("张三", text(add, R.id.wannoo_repayment_add_credit_user_name));
        assertEquals(m.idCard, text(add, R.id.wannoo_repayment_add_credit_user_identity));

        type(add, R.id.wannoo_repayment_add_credit_card, "6225880012341234");
        pickBank(add, 6, "招商银行");
        type(add, R.id.wannoo_repayment_add_credit_phone, "13800000000");
        type(add, R.id.wannoo_repayment_add_credit_cvn2, "123");
        type(add, R.id.wannoo_repayment_add_credit_expiry, "0929");
        pickDay(add, R.id.wannoo_repayment_add_credit_bill_btn, 20);
        pickDay(add, R.id.wannoo_repayment_add_credit_repayment_btn, 5);
        assertEquals("每月20日", text(add, R.id.wannoo_repayment_add_credit_bill));
        assertEquals("下月5日", text(add, R.id.wannoo_repayment_add_credit_repayment));
        click(add, R.id.wannoo_repayment_add_credit_btn);
        waitForRoute("repay/cardbind");
        assertEquals("恭喜！绑卡成功。", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());

        clearRequests();
        shadowOf(home).receiveResult(request[0].intent, 523, null);
        waitForRoute("repay/indexmore");
        assertEquals(2, cells(home));
        assertEquals("招商银行", cellText(home, 1, R.id.wannoo_list_credit_edit_name));
        assertEquals("(1234)", cellText(home, 1, R.id.wannoo_list_credit_edit_num));
    }

    @Test
    public void chooseCardShowsItInPanel() throws Exception {
        Merchant m = certified();
        bound(m, "6222000011110001", 1, 5, 25);
        bound(m, "6225880022220002", 6, 20, 5);
        RepaymentActivity home = openHome();
        assertEquals("工商银行", text(home, R.id.wannoo_repayment_show_card_bank));

        clearRequests();
        cell(home, 2).performClick();
        waitForRoute("repay/indexchange");
        assertEquals("还款设置", text(home, R.id.wannoo_repayment_show_title));
        assertEquals("招商银行", text(home, R.id.wannoo_repayment_show_card_bank));
        assertEquals("0002", text(home, R.id.wannoo_repayment_show_card_card));
        assertEquals(View.VISIBLE, cell(home, 2).findViewById(R.id.wannoo_list_credit_edit_hint).getVisibility());
        assertEquals(View.INVISIBLE, cell(home, 1).findViewById(R.id.wannoo_list_credit_edit_hint).getVisibility());
    }

    @Test
    public void modifyCardOpensFormWithIt() throws Exception {
        Merchant m = certified();
        bound(m, "6222000011110001", 1, 5, 25);
        RepaymentActivity home = openHome();
        click(home, R.id.wannoo_repayment_choice_edit);
        assertEquals("完成", text(home, R.id.wannoo_repayment_choice_edit));
        cell(home, 1).performClick();
        RepaymentAddCreditActivity add = nextForResult(home, new ShadowActivity.IntentForResult[1]);
        assertEquals("修改信用卡", text(add, R.id.wannoo_title_text));
        assertEquals("确认修改", text(add, R.id.wannoo_repayment_add_credit_btn));
        assertEquals("6222000011110001", text(add, R.id.wannoo_repayment_add_credit_card));
        assertEquals("工商银行", text(add, R.id.wannoo_repayment_add_credit_bank));
        assertEquals("每月5日", text(add, R.id.wannoo_repayment_add_credit_bill));
        assertEquals("每月25日", text(add, R.id.wannoo_repayment_add_credit_repayment));

        type(add, R.id.wannoo_repayment_add_credit_phone, "13900000000");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        waitForRoute("repay/cardbind");
        assertEquals("恭喜！绑卡成功。", dialogText());
        List<Map<String, Object>> cards = m.list("repay.cards");
        assertEquals(1, cards.size());
        assertEquals("13900000000", cards.get(0).get("mobile"));
    }

    @Test
    public void deleteCardsInEditMode() throws Exception {
        Merchant m = certified();
        bound(m, "6222000011110001", 1, 5, 25);
        bound(m, "6225880022220002", 6, 20, 5);
        RepaymentActivity home = openHome();

        deleteCell(home, 2);
        assertEquals(2, cells(home));
        assertEquals("工商银行", text(home, R.id.wannoo_repayment_show_card_bank));

        deleteCell(home, 1);
        waitForRoute("repay/index");
        assertEquals(1, cells(home));
        assertEquals("请先添加信用卡", text(home, R.id.wannoo_repayment_show_title));
        assertTrue(m.list("repay.cards").isEmpty());
    }

    private static void deleteCell(RepaymentActivity home, int position) {
        click(home, R.id.wannoo_repayment_choice_edit);
        clearRequests();
        cell(home, position).findViewById(R.id.wannoo_list_credit_edit_hint).performClick();
        assertEquals("确定删除这张信用卡吗？", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRoute("repay/indexmore");
    }

    @Test
    public void repayIndexFragmentListsCardsWhereHosted() throws Exception {
        Merchant m = certified();
        bound(m, "6222000011110001", 1, 5, 25);
        RepaymentActivity host = openHome();
        clearRequests();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.wannoo_repayment_layout, new com.velnemex.kagjrepayment.ui.RepayIndexFragment()).commitNow();
        waitForRoute("repay/indexmore");
        RecyclerView list = (RecyclerView) host.findViewById(R.id.repay_index_more);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("添加信用卡", ((TextView) first.findViewById(R.id.repay_bankName)).getText().toString());
        assertEquals("(0001)", ((TextView) card.findViewById(R.id.repay_bankCard)).getText().toString());

        first.performClick();
        assertEquals(RepaymentAddCreditActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void addFormAnswersEmptyFieldsWithHints() throws Exception {
        Merchant m = certified();
        m.name = "";
        clearRequests();
        RepaymentAddCreditActivity add = start(RepaymentAddCreditActivity.class);
        waitForRoute("merchant/getStatus");
        assertHint(add, R.id.wannoo_repayment_add_credit_user_name, "请填写真实姓名");
        type(add, R.id.wannoo_repayment_add_credit_user_name, "张三");
        type(add, R.id.wannoo_repayment_add_credit_user_identity, "");
        assertHint(add, R.id.wannoo_repayment_add_credit_user_identity, "请正确填写身份证");
        type(add, R.id.wannoo_repayment_add_credit_user_identity, m.idCard);
        assertHint(add, R.id.wannoo_repayment_add_credit_card, "请正确填写银行卡号");
        type(add, R.id.wannoo_repayment_add_credit_card, "6225880012341234");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        assertEquals("请选择开户银行", toast());
        pickBank(add, 6, "招商银行");
        assertHint(add, R.id.wannoo_repayment_add_credit_phone, "请正确填写电话号码");
        type(add, R.id.wannoo_repayment_add_credit_phone, "13800000000");
        assertHint(add, R.id.wannoo_repayment_add_credit_cvn2, "请正确填写CVN2");
        type(add, R.id.wannoo_repayment_add_credit_cvn2, "123");
        assertHint(add, R.id.wannoo_repayment_add_credit_expiry, "请正确填写卡片有效期");
        type(add, R.id.wannoo_repayment_add_credit_expiry, "0929");
        click(add, R.id.wannoo_repayment_add_credit_btn);
        assertEquals("请设置账单日", toast());
        pickDay(add, R.id.wannoo_repayment_add_credit_bill_btn, 20);
        click(add, R.id.wannoo_repayment_add_credit_btn);
        assertEquals("请设置还款日", toast());
        assertFalse(requested("repay/cardbind"));
    }

    private static void assertHint(Activity a, int id, String hint) {
        click(a, R.id.wannoo_repayment_add_credit_btn);
        assertEquals(hint, String.valueOf(((TextView) a.findViewById(id)).getError()));
    }

    /** The bank picker (com.bank.UI.Buy9580BankListDialog) answers 520 with bankId and bankName. */
    private static void pickBank(Activity add, int bankId, String bankName) {
        click(add, R.id.wannoo_repayment_add_credit_bank_btn);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.bank.UI.Buy9580BankListDialog", pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, 520, new Intent().putExtra("bankId", bankId).putExtra("bankName", bankName));
        assertEquals(bankName, text(add, R.id.wannoo_repayment_add_credit_bank));
    }

    private static boolean requested(String route) {
        synchronized (server.requests) {
            for (String r : server.requests) if (r.startsWith(route + " ")) return true;
        }
        return false;
    }
}
