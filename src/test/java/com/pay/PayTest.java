/*
 * Drives the collect-payment flow (amount keypad, channel list, card picker, pay page) and the
 * withdrawal to the settlement card, checking the views and the StandInServer merchant's orders,
 * bills and balance. Most tests begin with certified(), because collecting past the amount check
 * needs the merchant's certification status; the last test leaves it unset to see the refusal.
 * Each screen is started directly with the extras the screen before it would pass, and a test
 * waits for the route that screen requests before reading it.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.base.Buy9580WebActivity;
import com.pay.UI.Buy9580PayCardsDialog;
import com.pay.UI.Buy9580PayIndexActivity;
import com.pay.UI.Buy9580PayTypeActivity;
import com.ralnera.UI.Buy9580SplitCashActivity;
import com.ralnera.UI.Buy9580TakeIndexActivity;
import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjmain.ui.KagjMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Collect a payment (amount, channel, card, pay page) and withdraw to the settlement card. */
public class PayTest extends AppDriver {

    /**
     * Marks the merchant certified in two places: on the server record and in ToolsSP, the app's
     * local store.
     */
    private StandInServer.Merchant certified() {
        StandInServer.Merchant m = loggedIn();
        m.infoStatus = "1";
        com.common.tools.ToolsSP.putInfoStatus("1");
        return m;
    }

    /**
     * Presses keypad keys by their positions in the key list, in order; the tests use positions
     * 0-8 as digits 1-9, 9 as the dot, 10 as 0 and 11 to delete one character.
     */
    private static void keys(Activity a, int... positions) {
        for (int p : positions) {
            item(a.getWindow().getDecorView(), R.id.buy9580_key_array, p).performClick();
        }
    }

    /**
     * Presses OK with the pay/checkMoney route expected, since the amount is checked before any
     * navigation.
     */
    private static void tapOk(Activity a) {
        answered("pay/checkMoney", () -> click(a, R.id.buy9580_ok));
    }

    @Test
    public void collectChecksTheAmountThenOpensChannels() throws Exception {
        certified();
        Buy9580PayIndexActivity index = start(Buy9580PayIndexActivity.class);
        // Positions 0, 1, 9, 4 type 1, 2, the dot and 5, giving 12.5.
        keys(index, 0, 1, 9, 4); // 1 2 . 5
        assertEquals("12.5", text(index, R.id.buy9580_num));
        tapOk(index);
        Activity type = next(index);
        assertTrue(type instanceof Buy9580PayTypeActivity);
        // The checked amount is passed on unchanged as the num extra.
        assertEquals("12.5", type.getIntent().getStringExtra("num"));
    }

    @Test
    public void channelsShowLimitsFeeAndHours() throws Exception {
        certified();
        Buy9580PayTypeActivity type = start(new Intent(RuntimeEnvironment.getApplication(),
                Buy9580PayTypeActivity.class).putExtra("num", "12"));
        waitForRoute("pay/channel");
        // The channel screen shows the num extra 12 as 12.0 and passes that form on to the card
        // picker.
        assertEquals("12.0", text(type, R.id.buy9580_num));
        View row = item(type.getWindow().getDecorView(), R.id.buy9580_type_array, 0);
        assertEquals("快捷收款", text(row, R.id.buy9580_name));
        assertEquals("限额：单笔10-20000", text(row, R.id.buy9580_min_max));
        assertEquals("费率：0.60%", text(row, R.id.buy9580_rate));
        assertEquals("时间：09:00-22:00", text(row, R.id.buy9580_open_close));
        row.performClick();
        Intent cards = shadowOf(type).getNextStartedActivity();
        assertEquals(Buy9580PayCardsDialog.class.getName(), cards.getComponent().getClassName());
        assertEquals("12.0", cards.getStringExtra("num"));
        assertEquals("1", cards.getStringExtra("channelID"));
    }

    @Test
    public void payingWithACardShowsTheUnpaidPayPage() throws Exception {
        StandInServer.Merchant m = certified();
        // Adds a saved card with id 7; the picker lists it as number(bank), and the order records
        // that id as the string 7.
        m.list("cert.cards").add(StandInServer.map("id", 7, "bankCard", "6225880000001234", "bankName", "招商银行",
                "bankImg", server.image("bank1")));
        Buy9580PayCardsDialog cards = start(new Intent(RuntimeEnvironment.getApplication(),
                Buy9580PayCardsDialog.class).putExtra("num", "12.0").putExtra("channelID", "1"));
        waitForRoute("creditcard/index");
        View card = item(cards.getWindow().getDecorView(), R.id.buy9580_card_array, 0);
        assertEquals("6225880000001234(招商银行)", text(card, R.id.buy9580_card));
        answered("pay/order", card::performClick);

        Activity page = next(cards);
        assertTrue(page instanceof Buy9580WebActivity);
        assertTrue(page.getIntent().getBooleanExtra("isHtml", false));
        // The pay page gets HTML in the URL extra, with isHtml set, and it shows the order as
        // unpaid.
        assertTrue(page.getIntent().getStringExtra("URL").contains("状态：未支付"));
        Map<String, Object> order = m.<Map<String, Object>>list("pay.orders").get(0);
        assertEquals("7", order.get("card"));
        // The order money is the double 12.0 taken from the num extra.
        assertEquals(12.0, order.get("money"));
        assertEquals("unpaid", order.get("status"));
    }

    @Test
    public void settlementCardAndWithdrawLowerTheBalance() throws Exception {
        StandInServer.Merchant m = certified();
        // Sets the settlement card, pay password and withdrawable balance directly on the server
        // merchant.
        m.store.put("cert.card", StandInServer.map("bankCard", "6222020000005678", "bankImg", server.image("bank1")));
        m.payPassword = "246810";
        m.withdrawable = 100;
        Buy9580TakeIndexActivity take = start(Buy9580TakeIndexActivity.class);
        waitForRoute("auth/mycard");
        assertEquals("6222020000005678", text(take, R.id.buy9580_take_bank_card));

        Buy9580SplitCashActivity cash = start(Buy9580SplitCashActivity.class);
        type(cash, R.id.buy9580_take_money, "30.5");
        type(cash, R.id.buy9580_take_psd, "246810");
        // Withdrawing 30.5 of 100 leaves 69.5 and puts a 提现 bill at the head of the bills list.
        answered("account/splitcash", () -> click(cash, R.id.buy9580_take_take));
        assertEquals("提现申请已提交，30.50元将转入结算卡", toast());
        assertEquals(69.5, m.withdrawable, 0.001);
        List<Map<String, Object>> bills = m.list("bills");
        assertEquals("提现", bills.get(0).get("title"));

        // the home tab shows the lower balance
        KagjMainActivity main = start(KagjMainActivity.class);
        waitForRoute("wallet/index");
        int deposit = com.velnemex.kagjhome.R.id.wannoo_list_index_head_deposit_money;
        // The home tab's header appears later, so this checks up to 50 times, with later(20)
        // between checks, until the deposit view exists.
        for (int i = 0; i < 50 && main.findViewById(deposit) == null; i++) later(20);
        assertEquals("69.50", text(main, deposit));
    }

    @Test
    public void amountLimitsCertificationAndWithdrawRulesAreKept() throws Exception {
        StandInServer.Merchant m = loggedIn();
        Buy9580PayIndexActivity index = start(Buy9580PayIndexActivity.class);
        keys(index, 4); // 5
        tapOk(index);
        assertEquals("收款金额不得小于10.00元", toast());
        // Five zeros after 5 make 500000, above the 50000 limit.
        keys(index, 10, 10, 10, 10, 10); // 500000
        tapOk(index);
        assertEquals("单笔收款金额不得超过50000.00元", toast());
        // Five deletes bring the amount back to 5, and one more zero makes 50.
        keys(index, 11, 11, 11, 11, 11); // 5
        keys(index, 10); // 50
        tapOk(index);
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        assertEquals(null, shadowOf(index).getNextStartedActivity());

        m.payPassword = "246810";
        m.withdrawable = 20;
        Buy9580SplitCashActivity cash = start(Buy9580SplitCashActivity.class);
        type(cash, R.id.buy9580_take_money, "10");
        type(cash, R.id.buy9580_take_psd, "111111");
        // The withdrawable balance is 20, and the first try uses a wrong pay password.
        answered("account/splitcash", () -> click(cash, R.id.buy9580_take_take));
        assertEquals("支付密码错误", toast());
        type(cash, R.id.buy9580_take_money, "20.01");
        type(cash, R.id.buy9580_take_psd, "246810");
        // 20.01 is one cent over the 20 balance, and the refusal names the maximum of 20.00.
        answered("account/splitcash", () -> click(cash, R.id.buy9580_take_take));
        assertEquals("可提现余额不足，最多可提20.00元", toast());
        // Neither refused withdrawal changes the balance or adds a bill.
        assertEquals(20, m.withdrawable, 0.001);
        assertTrue(m.list("bills").isEmpty());
    }

    /**
     * Reads text under a row view; calls that pass an Activity resolve to a different overload,
     * since an Activity is not a View.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
