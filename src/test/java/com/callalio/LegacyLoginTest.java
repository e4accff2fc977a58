/*
 * Robolectric tests of the legacy splash, login, register, password reset and main screens, using
 * the same server merchants as the newer screens. The helpers chain: splash starts the legacy
 * splash, waits for secret/mchkey and returns the login screen it opens; logIn types the phone and
 * password and waits for merchant/login; code asks for an SMS and types the code the server sent.
 * The tests check what login stores in ToolsSP, how the splash copes with a failed or non-JSON
 * answer, how register and reset feed back into login, and how the legacy main tabs and pager stay
 * in step.
 */
package com.callalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.callalio.UI.Buy9580LoginActivity;
import com.callalio.UI.Buy9580RegisterActivity;
import com.callalio.UI.Buy9580ResPwdActivity;
import com.callalio.UI.Buy9580SplashActivity;
import com.callalio.publics.R;
import com.common.tools.ToolsSP;
import com.lzy.okgo.OkGo;
import com.velnemex.kagj.AppDriver;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer.Merchant;

/** The legacy splash, login, register and reset screens, on the accounts of the new ones. */
public class LegacyLoginTest extends AppDriver {

    /** The legacy splash: fetches and stores the key, then opens the login screen. */
    private static Buy9580LoginActivity splash() throws Exception {
        Buy9580SplashActivity splash = start(Buy9580SplashActivity.class);
        waitForRoute("secret/mchkey");
        // The splash must both finish and have started an activity; next then returns that login
        // screen.
        waitFor("the login screen", () -> splash.isFinishing() && shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    private static void logIn(Buy9580LoginActivity login, String phone, String password) {
        type(login, R.id.buy9580_phone, phone);
        type(login, R.id.buy9580_password, password);
        // Cleared so waitForRoute waits for this login's own request rather than one from an
        // earlier attempt.
        server.requests.clear();
        click(login, R.id.buy9580_login);
        waitForRoute("merchant/login");
    }

    /** Asks for a code, then types it. */
    private static void code(Activity a, String phone) {
        type(a, R.id.buy9580_phone, phone);
        click(a, R.id.buy9580_code);
        // Waits until the server has recorded an SMS for the phone, then lets the app finish
        // handling the reply before the code is typed.
        waitFor("the SMS code", () -> server.lastSms.containsKey(phone));
        waitIdle();
        type(a, R.id.buy9580_edit_code, server.lastSms.get(phone));
    }

    @Test
    public void splashStoresTheKeyAndOpensLogin() throws Exception {
        Buy9580LoginActivity login = splash();
        // After the splash, ToolsSP holds a non-empty key.
        assertFalse(ToolsSP.getMchKey().isEmpty());
        assertEquals("手机号", ((EditText) login.findViewById(R.id.buy9580_phone)).getHint());

        // back asks first; the screen closes on the dialog's sure alone
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("是否退出当前App？", dialogText());
        assertFalse(login.isFinishing());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());
    }

    /** The network fails, or a page stands in for the answer: the splash drops its loading and stays. */
    @Test
    public void splashSurvivesAFailedOrNonJsonAnswer() {
        // Two runs: null makes the interceptor throw a timeout, and the HTML page comes back as a
        // 200 answer that is not JSON; either way the loading dialog closes and the splash stays
        // open.
        for (String page : new String[]{null, "<html><body>502 Bad Gateway</body></html>"}) {
            // OkGo's client is replaced with one whose interceptor answers every request itself.
            OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
                if (page == null) throw new SocketTimeoutException("timeout");
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.parse("text/html"), page)).build();
            }).build());
            Buy9580SplashActivity splash = start(Buy9580SplashActivity.class);
            waitFor("the loading to close", () -> !dialog().isShowing());
            assertFalse(splash.isFinishing());
        }
    }

    @Test
    public void loginSavesTheMerchantAndOpensLegacyMain() throws Exception {
        // The merchant is added with no inviter, and its infoStatus is set to "1".
        Merchant m = server.addMerchant(newPhone(), "secret1", null);
        m.infoStatus = "1";
        Buy9580LoginActivity login = splash();
        // A wrong password only shows a toast; the screen stays open.
        logIn(login, m.phone, "wrong12");
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());

        // Ticking the remember box before the good login is what makes the next login screen come
        // filled in.
        login.findViewById(R.id.buy9580_check).performClick();
        logIn(login, m.phone, "secret1");
        // The stored token maps on the server to this very merchant object.
        assertTrue(server.byToken.get(ToolsSP.getToken()) == m);
        assertEquals(m.id, ToolsSP.getMchID());
        assertEquals("1", ToolsSP.getInfoStatus());
        assertEquals("0", ToolsSP.getImageStatus());
        assertEquals("1", ToolsSP.getStatus());
        assertTrue(login.isFinishing());
        assertEquals("com.home.UI.Buy9580MainActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // remembered: the next login screen comes filled in
        Buy9580LoginActivity again = start(Buy9580LoginActivity.class);
        assertEquals(m.phone, text(again, R.id.buy9580_phone));
        assertEquals("secret1", text(again, R.id.buy9580_password));
        assertTrue(((CheckBox) again.findViewById(R.id.buy9580_check)).isChecked());
    }

    @Test
    public void registerAndResetPasswordShareTheAccounts() throws Exception {
        Merchant inviter = server.addMerchant(newPhone(), "secret1", null);
        Buy9580LoginActivity login = splash();
        click(login, R.id.buy9580_register);
        // The register screen is opened for a result, and feeding its result back to login fills
        // in the new phone and password.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Buy9580RegisterActivity register = start(request.intent);
        String phone = newPhone();
        code(register, phone);
        type(register, R.id.buy9580_password, "abc123");
        type(register, R.id.buy9580_invite_phone, inviter.phone);
        click(register, R.id.buy9580_register);
        waitForRoute("merchant/register");
        assertTrue(register.isFinishing());
        // The invite phone is resolved to the inviter's merchant id.
        assertEquals(inviter.id, server.byPhone.get(phone).inviter);
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.buy9580_phone));
        assertEquals("abc123", text(login, R.id.buy9580_password));

        click(login, R.id.buy9580_res_pwd);
        Buy9580ResPwdActivity reset = next(login);
        code(reset, phone);
        type(reset, R.id.buy9580_password1, "newpass2");
        type(reset, R.id.buy9580_password2, "newpass3");
        click(reset, R.id.buy9580_take);
        // A mismatch is caught before any request is sent.
        assertEquals("两次密码输入不一致。。。", toast());
        type(reset, R.id.buy9580_password2, "newpass2");
        click(reset, R.id.buy9580_take);
        waitForRoute("merchant/respwd");
        assertTrue(reset.isFinishing());
        // A successful reset also stores the new password in ToolsSP.
        assertEquals("newpass2", ToolsSP.getPsd());

        logIn(login, phone, "newpass2");
        assertTrue(login.isFinishing());
    }

    @Test
    public void legacyMainTabsSwitch() throws Exception {
        loggedIn();
        AppCompatActivity main = start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.home.UI.Buy9580MainActivity"));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.buy9580_tab);
        ViewPager pager = (ViewPager) main.findViewById(R.id.buy9580_pager);
        // Four pages, matching the four class names below.
        assertEquals(4, pager.getAdapter().getCount());
        String[] pages = {"com.evberex.UI.EvbeRexFragment", "com.zentarel.UI.Buy9580SpreadFragment",
                "com.message.UI.Buy9580MsgFragment", "com.brivotra.UI.Buy9580MineFragment"};
        // Going from the last tab to the first, each selection moves the pager, and the page at
        // that index must have the expected class and be added and visible.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass().getName());
            assertTrue(page.isAdded() && page.getUserVisibleHint());
        }
        // Moving the pager also selects the matching tab.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());

        // The first back press is not consumed and shows the press-again toast.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再次点击退出当前App", toast());
    }
}
