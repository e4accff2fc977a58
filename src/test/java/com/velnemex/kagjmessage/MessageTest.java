package com.velnemex.kagjmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjmain.ui.SplashActivity;
import com.velnemex.kagjmessage.ui.MessageDetailsActivity;
import com.message.UI.Buy9580MsgFragment;
import com.message.UI.Buy9580MsgListActivity;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer.Merchant;

/** Messages tab, message lists, the legacy message screens and push. */
public class MessageTest extends AppDriver {

    private static KagjMainActivity messagesTab() {
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, R.id.wannoo_main_bottom_btn2);
        return main;
    }

    private static RecyclerView list(Activity a, int swipeId) {
        // The list lives inside the swipe layout, so it is reached through it.
        return ((KSwipeAndRecycler) a.findViewById(swipeId)).getRecycler();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Null until the row is laid out, so callers wait or lay out first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void categoriesShowUnreadAndOpenTheirList() throws Exception {
        Merchant m = loggedIn();
        server.message(m, "1", "欢迎注册");
        server.message(m, "1", "实名认证已通过");
        // 120 unread in one category is enough for the badge to show an ellipsis rather than a
        // count.
        for (int i = 0; i < 120; i++) server.message(m, "2", "还款计划第" + i + "期已执行");
        server.message(m, "3", "收款成功");
        // Category 3 is marked read on the server, so its row shows no badge.
        for (Map<String, Object> msg : m.<Map<String, Object>>list("messages")) {
            if ("3".equals(msg.get("mtId"))) msg.put("read", true);
        }
        KagjMainActivity main = messagesTab();
        waitForRoute("msg/index");

        RecyclerView list = list(main, R.id.wannoo_message_index_swipe);
        // One row per category with messages; the list has no footer then.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("系统通知", rowText(list, 0, R.id.wannoo_list_message_index_title));
        // A category row describes its newest message.
        assertEquals("实名认证已通过", rowText(list, 0, R.id.wannoo_list_message_index_description));
        assertEquals("2", rowText(list, 0, R.id.wannoo_list_message_index_unread));
        assertEquals("…", rowText(list, 1, R.id.wannoo_list_message_index_unread));
        assertEquals("交易通知", rowText(list, 2, R.id.wannoo_list_message_index_title));
        assertEquals(View.GONE, row(list, 2, R.id.wannoo_list_message_index_unread).getVisibility());

        // Opening a category hides its badge at once, before the details screen shows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(View.GONE, row(list, 0, R.id.wannoo_list_message_index_unread).getVisibility());
        MessageDetailsActivity details = next(main);
        // The category id, not its title, is what the details screen receives.
        assertEquals("1", details.getIntent().getStringExtra("wannooData"));
        assertEquals("系统通知", text(details, R.id.wannoo_title_text));
    }

    @Test
    public void footerShowsEmptyErrorAndRetries() throws Exception {
        Merchant m = loggedIn();
        KagjMainActivity main = messagesTab();
        waitForRoute("msg/index");
        RecyclerView list = list(main, R.id.wannoo_message_index_swipe);
        // With no categories, the footer row is the only row and says the list is empty.
        assertEquals("还没有数据", rowText(list, 0, R.id.wannoo_item_list_more_text));

        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        KagjMainActivity offline = messagesTab();
        RecyclerView failed = list(offline, R.id.wannoo_message_index_swipe);
        // The row may not be bound yet, so the holder is checked before its text.
        waitFor("the failed request", () -> failed.findViewHolderForAdapterPosition(0) != null && "加载失败！".equals(
                rowText(failed, 0, R.id.wannoo_item_list_more_text)));
        // The failed request also raises a dialog, which would cover the list.
        dialog().dismiss();

        server.start(port);
        server.message(m, "2", "信用卡已绑定");
        // Clicking the error footer retries. The message added while offline is what the retry
        // finds.
        failed.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the retry", () -> failed.findViewHolderForAdapterPosition(0) != null
                && row(failed, 0, R.id.wannoo_list_message_index_title) != null);
        assertEquals("还款通知", rowText(failed, 0, R.id.wannoo_list_message_index_title));
    }

    @Test
    public void detailsPageTheirMessagesToTheEnd() throws Exception {
        Merchant m = loggedIn();
        for (int i = 1; i <= 12; i++) server.message(m, "2", "计划" + i + "已执行");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class);
        intent.putExtra("wannooData", "2");
        intent.putExtra("messageTitle", "还款通知");
        MessageDetailsActivity details = start(intent);
        waitForRoute("msg/lists");

        RecyclerView list = list(details, R.id.wannoo_message_details_swipe);
        // 12 messages give a first page of 10, newest first, plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("计划12已执行", rowText(list, 0, R.id.wannoo_list_message_details_text2));
        assertEquals("还款通知", rowText(list, 0, R.id.wannoo_list_message_details_text0));
        assertTrue(rowText(list, 0, R.id.wannoo_list_message_details_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(rowText(list, 0, R.id.wannoo_list_message_details_text1)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        server.requests.clear();
        synchronized (server) { // page 2's answer waits while the footer says it loads
            list.scrollToPosition(10);
            waitForRoute("msg/lists");
            // Scrolled again after the request, so the footer row is bound while the answer is
            // held.
            list.scrollToPosition(10);
            later(20);
            assertEquals("数据加载中…", rowText(list, 10, R.id.wannoo_item_list_more_text));
        }
        // 12 messages and the footer.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        idle();
        // The oldest message is last, and the footer then says there is no more.
        assertEquals("计划1已执行", rowText(list, 11, R.id.wannoo_list_message_details_text2));
        assertEquals("只有这么多数据…", rowText(list, 12, R.id.wannoo_item_list_more_text));

        // a pull starts again from page 1
        list.scrollToPosition(0);
        idle();
        server.requests.clear();
        pull(details.findViewById(R.id.wannoo_message_details_swipe));
        waitForRoute("msg/lists");
        // A pull asks for page 1 again.
        assertTrue(server.requests.get(0).contains("page=1"));
        // The list is replaced, not added to: back to 10 rows and the footer.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsWithoutCategoryClose() throws Exception {
        loggedIn();
        MessageDetailsActivity details = start(MessageDetailsActivity.class);
        // Without wannooData the screen cannot load, and OK on the error closes it.
        assertEquals("数据出错啦！", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
    }

    @Test
    public void legacyScreensShowTheSameMerchantsMessages() throws Exception {
        Merchant m = loggedIn();
        server.message(m, "1", "欢迎注册");
        server.message(m, "3", "收款成功");
        KagjMainActivity host = start(KagjMainActivity.class);
        Buy9580MsgFragment fragment = new Buy9580MsgFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.wannoo_main_container, fragment).commitNow();
        waitForRoute("msg/index");

        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.buy9580_array);
        // Two categories, two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("交易通知", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.buy9580_mt_name)).getText().toString());
        // The toast adds up unread over the categories: one each here.
        assertEquals("您有2条未读消息！", toast());
        // rows bound again (as scrolling does) count their unread once
        list.getAdapter().notifyDataSetChanged();
        item(fragment.getView(), R.id.buy9580_array, 0);
        assertEquals("您有2条未读消息！", toast());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Buy9580MsgListActivity msgList = next(host);
        assertEquals("系统通知", text(msgList, R.id.buy9580_msg_title));
        waitForRoute("msg/lists");
        synchronized (server.requests) {
            assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("msg/lists")
                    && r.contains("mchid=" + m.id) && r.contains("mtId=1")));
        }
        // Opening the list marks the category's message read on the server.
        assertEquals(Boolean.TRUE, m.<Map<String, Object>>list("messages").get(0).get("read"));

        Intent empty = new Intent(RuntimeEnvironment.getApplication(), Buy9580MsgListActivity.class);
        // mtId goes in as an int here, and this category has no messages.
        empty.putExtra("mtId", 2);
        start(empty);
        waitFor("the empty category", () -> "暂无更多消息".equals(toast()));
    }

    @Test
    public void pushAliasIsTheMerchantAndOpeningANotificationLaunchesTheApp() throws Exception {
        Merchant m = loggedIn();
        // Push is set up by the time a merchant is logged in.
        assertTrue(JPushInterface.isInited());
        KagjMainActivity main = start(KagjMainActivity.class);
        idle();
        // The push alias is the merchant's id.
        assertEquals(m.id, JPushInterface.getAlias(main));

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.setPackage(main.getPackageName());
        // Opening a notification relaunches the app from its splash screen.
        main.sendBroadcast(opened);
        idle();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launched.getComponent().getClassName());
    }
}
