/*
 * Drives the app's launch paths against the test server: the splash screen, the guide pages, and
 * the enroll screen that loads a key from secret/mchkey before login. A stored token sends the
 * splash straight to the main screen. With the server stopped, login stays blocked until the
 * dialog's retry reloads the key.
 */
package com.velnemex.kagjmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjmain.ui.EnrollActivity;
import com.velnemex.kagjmain.ui.KagjGuideActivity;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjmain.ui.LoginActivity;
import com.velnemex.kagjmain.ui.SplashActivity;

import org.junit.Test;

/** The start: splash, guide, enroll (key from the server), or straight to the main screen. */
public class StartTest extends AppDriver {

    /**
     * Lets the splash screen's 2000 ms delay pass, checks that the splash has finished, and
     * returns the screen it opened. The token alone decides which screen that is.
     */
    private static Activity splashThen() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        later(2000);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void splashWithoutTokenGoesThroughGuideToEnroll() throws Exception {
        Activity guide = splashThen();
        assertTrue(guide instanceof KagjGuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.kagj_second_pager);
        // The guide has four pages, and a click on the first page's view leaves the guide.
        assertEquals(4, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();

        assertTrue(guide.isFinishing());
        server.okMsg = null; // a key reply without its optional msg
        EnrollActivity enroll = next(guide);
        waitForRoute("secret/mchkey");
        // Only the enroll screen's first key reply lacks the message; later replies carry it
        // again.
        server.okMsg = "请求成功";
        click(enroll, R.id.wannoo_enroll_btn_login);
        LoginActivity login = next(enroll);
        assertFalse(login.getIntent().getStringExtra("wannooData").isEmpty());
    }

    @Test
    public void splashWithStoredTokenGoesToMain() throws Exception {
        loggedIn();
        assertTrue(splashThen() instanceof KagjMainActivity);
    }

    @Test
    public void enrollWithoutServerOffersRetry() throws Exception {
        // The greedy .* strips everything up to the last colon, so a URL ending in :5000 gives
        // 5000. The server restarts on that port so the address the app already uses still works.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        EnrollActivity enroll = start(EnrollActivity.class);
        waitFor("the failed key request", () -> dialogText() != null);
        dialog().dismiss();
        click(enroll, R.id.wannoo_enroll_btn_login);
        assertEquals("安全秘钥未加载成功。请检查网络后重试。", dialogText());

        server.start(port);
        // The positive button retries the key request; the wait below sees it arrive.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRoute("secret/mchkey");
        click(enroll, R.id.wannoo_enroll_btn_login);
        assertTrue(next(enroll) instanceof LoginActivity);
    }
}
