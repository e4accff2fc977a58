/*
 * Tests the home tab against the test server: the wallet/index figures and pull to refresh, the
 * banner and an app cell opening the web page, and what is said when there is no data or a web
 * screen has no extra. home starts the main screen, waits for wallet/index and then for the head
 * view to be laid out, so each test starts from a loaded list.
 */
package com.velnemex.kagjhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjweb.ui.WannooWebActivity;
import com.velnemex.kagjweb.view.WebViewWannoo;


import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** The home tab (wallet/index) and the web page it opens. */
public class HomeTest extends AppDriver {

    private static KagjMainActivity home() {
        KagjMainActivity main = start(KagjMainActivity.class);
        waitForRoute("wallet/index");
        shown(main, R.id.wannoo_list_index_head_money);
        return main;
    }

    /** Lets the lists lay out until the view with this id is there (scrolling the home list to it). */
    private static void shown(KagjMainActivity main, int id) {
        RecyclerView list = ((com.velnemex.kagjbase.view.KSwipeAndRecycler) main.findViewById(R.id.wannoo_index_swipe)).getRecycler();
        for (int i = 0; i < 50 && main.findViewById(id) == null; i++) {
            // Scrolls to position 1 only when the adapter has more than one item, for up to 50
            // rounds of 20 ms; a view that never shows up stays null for the caller.
            if (list.getAdapter().getItemCount() > 1) list.scrollToPosition(1);
            later(20);
        }
    }

    private static String webUrl(WannooWebActivity web) {
        return ((WebViewWannoo) web.findViewById(com.velnemex.kagjweb.R.id.wannoo_web_web)).getUrl();
    }

    @Test
    public void homeShowsTheServersFiguresAndRefreshes() throws Exception {
        StandInServer.Merchant m = loggedIn();
        m.totalIncome = 1234.5;
        m.yesterdayIncome = 12;
        m.withdrawable = 800;
        KagjMainActivity main = home();
        // Amounts show two decimals: 1234.5 becomes 1234.50, 12 becomes 12.00, and an unset today
        // income shows 0.00.
        assertEquals("1234.50", text(main, R.id.wannoo_list_index_head_money));
        assertEquals("12.00", text(main, R.id.wannoo_list_index_head_yesterday_money));
        assertEquals("0.00", text(main, R.id.wannoo_list_index_head_today_money));
        assertEquals("800.00", text(main, R.id.wannoo_list_index_head_deposit_money));

        m.todayIncome = 3.25;
        server.requests.clear();
        // pull calls the refresh listener directly; the log was cleared just before so that
        // waitForRoute waits for the refreshed answer.
        pull(main.findViewById(R.id.wannoo_index_swipe));
        waitForRoute("wallet/index");
        // The extra 100 ms lets the list bind the new today figure before it is read.
        later(100);
        assertEquals("3.25", text(main, R.id.wannoo_list_index_head_today_money));
    }

    @Test
    public void bannerAndAppCellOpenTheWebPage() throws Exception {
        loggedIn();
        KagjMainActivity main = home();
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.wannoo_list_index_body_banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        WannooWebActivity web = next(main);
        assertEquals(server.url() + "/page/banner0", webUrl(web));
        // the page asks for a file: the engine hands over its own callback
        ((WebViewWannoo) web.findViewById(com.velnemex.kagjweb.R.id.wannoo_web_web)).getWebChromeClient()
                .openFileChooser(uri -> { }, "image/*", "");
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // an app with update "1": its info first, then the page
        shown(main, R.id.wannoo_list_index_foot_recycler);
        RecyclerView apps = (RecyclerView) main.findViewById(R.id.wannoo_list_index_foot_recycler);
        // Cell 1 is an app marked as upgrading, so a notice dialog comes first, and the app1 page
        // opens only after OK.
        apps.getChildAt(1).performClick();
        idle();
        assertEquals("该应用正在升级，部分功能暂不可用。", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(server.url() + "/page/app1", webUrl(next(main)));
    }

    @Test
    public void noDataAndNoExtraAreSaid() throws Exception {
        loggedIn();
        // NO_DATA makes wallet/index answer without data, and the tab says so in a toast.
        server.route("wallet/index", req -> StandInServer.NO_DATA);
        home();
        assertEquals("没有请求到数据。请重试！", toast());
        // the other tests get the server's own route back
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        // Restarting on the same port drops the replaced route and keeps kagj.server valid.
        server.stop();
        server = new StandInServer().start(port);

        // A web screen started with an empty intent has no extra: it shows the error dialog and
        // closes once it is confirmed.
        WannooWebActivity web = Robolectric.buildActivity(WannooWebActivity.class, new Intent()).setup().get();
        assertEquals("数据出错啦！", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(web.isFinishing());
    }
}
