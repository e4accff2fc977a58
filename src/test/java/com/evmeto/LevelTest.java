/*
 * Drives the bills, member-level, paid-upgrade and activation-card screens through AppDriver
 * against a StandInServer merchant, asserting both on what the views show and on the merchant's
 * server-side state. Each test logs in first, seeds server data where it needs it, starts a
 * screen, then waits for the route that screen requests before reading its lists. The payment
 * outcome follows PayTask's test flag, which one test switches on and the @After method switches
 * off again. Screens opened by a click are read from Robolectric's record of started activities.
 */
package com.evmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.callalio.pay.UI.Buy9580PayDialog;
import com.callalio.pay.UI.RrgSuccessDialog;
import com.evmeto.UI.Buy9580LevelDescActivity;
import com.evmeto.UI.Buy9580UpLevelActivity;
import com.evmeto.UI.RrgActivationDialog;
import com.evsario.UI.Buy9580BillsActivity;
import com.evsario.UI.RrgAccountActivity;
import com.velnemex.kagj.AppDriver;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

import standin.LevelRoutes;
import standin.StandInServer;

/** Bills, member levels, the paid upgrade (billing stand-in) and activation cards. */
public class LevelTest extends AppDriver {

    /**
     * Runs after every test, so a test that set the paid flag cannot make a later test's payment
     * succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Reads a TextView's current text as a String; the cast fails if the id names another kind of
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items rather than the laid-out children, so rows off screen still
     * count.
     */
    private static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Appends a successful bill to the merchant's server-side bills list; the tests below show
     * kind choosing the tab that lists it (cash, account or split), and time is given in epoch
     * seconds.
     */
    private static void bill(StandInServer.Merchant m, String kind, String title, double money, long time) {
        m.<Map<String, Object>>list("bills").add(StandInServer.map("kind", kind, "money", money,
                "title", title, "time", time, "status", "成功"));
    }

    /**
     * Takes a tab's fragment by its index in the fragment manager, which the tests read as tab
     * order: 0 cash, 1 account, 2 split.
     */
    private static View fragment(Buy9580BillsActivity bills, int index) {
        Fragment f = bills.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    @Test
    public void billsShowCashBalanceAndPointsRecords() throws Exception {
        StandInServer.Merchant m = loggedIn();
        // Two cash bills, one account bill and one split bill; only the two cash ones belong in
        // the first tab.
        bill(m, "cash", "收款", 12, 1700000000L);
        bill(m, "cash", "提现", 30.5, 1700000100L);
        bill(m, "account", "分润入账", 5, 1700000200L);
        bill(m, "split", "推荐奖励", 3, 1700000300L);
        Buy9580BillsActivity bills = start(Buy9580BillsActivity.class);
        waitForRoute("account/cashlist");
        View cash = fragment(bills, 0);
        assertEquals(2, rows(cash, R.id.buy9580_f1_array));
        // The later cash bill (time 1700000100, the 30.5 withdrawal) is listed first, and its
        // money is shown with two decimals as 30.50.
        View first = item(cash, R.id.buy9580_f1_array, 0);
        assertEquals("金额：30.50", text(first, R.id.buy9580_money));
        assertEquals("类型：提现", text(first, R.id.buy9580_pc_name));
        assertTrue(text(first, R.id.buy9580_add_time).startsWith("时间：2023-11-1"));
        // Selecting the cash list's second sub-tab asks account/cashlist again and leaves only the
        // 收款 row.
        answered("account/cashlist", () -> ((TabLayout) cash.findViewById(R.id.buy9580_f1_tab)).getTabAt(1).select());
        assertEquals(1, rows(cash, R.id.buy9580_f1_array));
        assertEquals("类型：收款", text(item(cash, R.id.buy9580_f1_array, 0), R.id.buy9580_pc_name));

        // Each outer tab is expected to request its own route when selected: accountlist for the
        // second, splitlist for the third.
        TabLayout tabs = (TabLayout) bills.findViewById(R.id.buy9580_bills_tab);
        answered("account/accountlist", () -> tabs.getTabAt(1).select());
        assertEquals("类型：分润入账", text(item(fragment(bills, 1), R.id.buy9580_f3_array, 0), R.id.buy9580_pc_name));
        answered("account/splitlist", () -> tabs.getTabAt(2).select());
        assertEquals("类型：推荐奖励", text(item(fragment(bills, 2), R.id.buy9580_f3_array, 0), R.id.buy9580_pc_name));
        // Once the third tab is showing, the cash fragment is no longer visible.
        assertFalse(fragment(bills, 0).isShown());
        // Nothing starts RrgAccountActivity; started by its class name, it opens.
        assertTrue(start(new Intent().setClassName(bills, RrgAccountActivity.class.getName())) instanceof RrgAccountActivity);
    }

    @Test
    public void levelsShowTheirUpgradeWays() throws Exception {
        loggedIn();
        Buy9580UpLevelActivity up = start(Buy9580UpLevelActivity.class);
        waitForRoute("Levelmgt/level");
        View root = up.getWindow().getDecorView();
        // The first row must have been laid out with a non-zero height.
        assertTrue(item(root, R.id.buy9580_level_array, 0).getHeight() > 0);
        // Row 1 is the merchant's own level, 普通会员, so its upgrade icon is hidden.
        View own = item(root, R.id.buy9580_level_array, 1);
        assertEquals("普通会员", text(own, R.id.buy9580_name));
        assertEquals(View.GONE, own.findViewById(R.id.buy9580_up_logo).getVisibility());
        // the own level's row, reused for another level (as scrolling does), shows that level's icon
        RecyclerView levels = (RecyclerView) root.findViewById(R.id.buy9580_level_array);
        // Binding position 3 into the own row's holder must set the icon back to VISIBLE; a binder
        // that only ever hides it would leave it GONE here.
        levels.getAdapter().onBindViewHolder(levels.getChildViewHolder(own), 3);
        assertEquals(View.VISIBLE, own.findViewById(R.id.buy9580_up_logo).getVisibility());
        // Rebinds every row so the reads below see each row bound to its own position again.
        levels.getAdapter().notifyDataSetChanged();
        View vip = item(root, R.id.buy9580_level_array, 2);
        // The VIP row lists its perks in a nested list; the second perk reads 推荐奖励20%.
        assertEquals("推荐奖励20%", text(item(vip, R.id.buy9580_title_array, 1), R.id.buy9580_desc));
        // Row 4 is the activation-card entry, which uses the rrg title view instead of a level
        // name.
        assertEquals("激活卡升级", text(item(root, R.id.buy9580_level_array, 4), R.id.rrg_title));

        // Clicking level 3's upgrade icon opens the share dialog, checked by class name.
        item(root, R.id.buy9580_level_array, 3).findViewById(R.id.buy9580_up_logo).performClick();
        assertEquals("com.share.UI.Buy9580ShareDialog",
                shadowOf(up).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUpgradeRaisesTheLevelOnlyWhenPaid() throws Exception {
        StandInServer.Merchant m = loggedIn();
        Buy9580UpLevelActivity up = start(Buy9580UpLevelActivity.class);
        waitForRoute("Levelmgt/level");
        View vip = item(up.getWindow().getDecorView(), R.id.buy9580_level_array, 2);
        // The VIP upgrade icon is expected to call Levelmgt/recharge and open the level
        // description.
        answered("Levelmgt/recharge", () -> vip.findViewById(R.id.buy9580_up_logo).performClick());
        Buy9580LevelDescActivity desc = next(up);
        assertEquals("升级为VIP会员", text(desc.getWindow().getDecorView(), R.id.buy9580_title));
        assertEquals("¥99.00", text(desc.getWindow().getDecorView(), R.id.buy9580_price));
        // The upgrade button places an order through Levelmgt/order and opens the pay dialog.
        answered("Levelmgt/order", () -> click(desc, R.id.buy9580_up));
        Buy9580PayDialog pay = next(desc);

        View alipay = item(pay.getWindow().getDecorView(), R.id.buy9580_pay_list, 0);
        assertEquals("支付宝", text(alipay, R.id.buy9580_pay_title));
        // With the paid flag still false, paying is answered with 支付失败 and no further screen
        // opens.
        answered("Levelmgt/pay", alipay::performClick);
        waitFor("the unpaid answer", () -> "支付失败...".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The order the server recorded stays unpaid, and the merchant's level stays 1.
        Map<String, Object> order = m.<Map<String, Object>>list("level.orders").get(0);
        assertEquals("unpaid", order.get("status"));
        assertEquals(1, m.level);
        // the test plays the payment service: it charges and tells the server
        PayTask.setPaidForTest(true);
        // Marks the order paid on the server by its sn, so the next pay call finds it paid.
        LevelRoutes.paid(m, (String) order.get("sn"));
        answered("Levelmgt/pay", alipay::performClick);
        // Polls until the pay dialog has started the success dialog.
        waitFor("the paid answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        RrgSuccessDialog success = next(pay);
        assertEquals("升级为VIP会员", text(success.getWindow().getDecorView(), R.id.rrg_order_name));
        click(success, R.id.rrg_ok);
        assertTrue(success.isFinishing());
        // Hands the closed success dialog's intent back to the pay dialog as a result, after which
        // the pay dialog finishes as well.
        shadowOf(pay).receiveResult(success.getIntent(), 999, null);
        assertTrue(pay.isFinishing());

        // Only after a paid payment does the merchant reach level 2.
        assertEquals(2, m.level);
    }

    @Test
    public void activationCardsAreRefused() throws Exception {
        loggedIn();
        Buy9580UpLevelActivity up = start(Buy9580UpLevelActivity.class);
        waitForRoute("Levelmgt/level");
        item(up.getWindow().getDecorView(), R.id.buy9580_level_array, 4).performClick();
        Intent started = shadowOf(up).getNextStartedActivity();
        RrgActivationDialog dialog = start(started);
        // Submitting with an empty card number sets an error on the card field.
        click(dialog, R.id.rrg_up);
        assertEquals("请输入卡号", ((EditText) dialog.findViewById(R.id.rrg_card)).getError().toString());

        type(dialog, R.id.rrg_card, "8800123456");
        type(dialog, R.id.rrg_password, "654321");
        // With both fields filled the dialog calls levelmgt/activation, the server refuses the
        // card, and the dialog stays open without starting anything.
        answered("levelmgt/activation", () -> click(dialog, R.id.rrg_up));
        assertEquals("激活卡无效，请核对卡号和密码", toast());
        assertFalse(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
