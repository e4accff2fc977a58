/*
 * Drives the account screens against the test server: register, password reset, login, the checks
 * the forms make before sending, the main screen's tabs and back presses, and the return to enroll
 * once the token is no longer known. enroll starts the enroll screen and waits for secret/mchkey,
 * whose answer the login and register screens depend on; login taps through to the login screen;
 * fillWithCode asks for an SMS code, confirms, waits until the server has stored it and types it
 * with the password; logIn fills the form and waits for merchant/login.
 */
package com.velnemex.kagjmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.tools.skip.SkipMainMode;
import com.velnemex.kagjmain.ui.EnrollActivity;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjmain.ui.LoginActivity;
import com.velnemex.kagjmain.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** Register, reset the password, log in, and the main screen's tabs. */
public class AccountTest extends AppDriver {

    private static EnrollActivity enroll() {
        EnrollActivity enroll = start(EnrollActivity.class);
        waitForRoute("secret/mchkey");
        return enroll;
    }

    private static LoginActivity login(EnrollActivity enroll) throws Exception {
        // The login screen is reached by this tap from enroll, which hands it the key; started on
        // its own it shows an error and closes.
        click(enroll, R.id.wannoo_enroll_btn_login);
        return next(enroll);
    }

    /** Asks for a code on the register/forgot screen and types it with the password. */
    private static void fillWithCode(RegisterActivity register, String phone, String password) {
        type(register, R.id.wannoo_register_phone, phone);
        click(register, R.id.wannoo_register_note_btn);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The code is stored on a server thread, so lastSms is polled until it has the phone, and
        // then the screen is left to settle.
        waitFor("the SMS code", () -> server.lastSms.containsKey(phone));
        waitIdle();
        type(register, R.id.wannoo_register_note, server.lastSms.get(phone));
        type(register, R.id.wannoo_register_password, password);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.wannoo_login_phone, phone);
        type(login, R.id.wannoo_login_password, password);
        // Clearing the log lets a second login wait for its own merchant/login request.
        server.requests.clear();
        click(login, R.id.wannoo_login_btn);
        waitForRoute("merchant/login");
    }

    @Test
    public void registerThenLoginOpensFilledIn() throws Exception {
        EnrollActivity enroll = enroll();
        click(enroll, R.id.wannoo_enroll_btn_register);
        // Register is started for a result, so its intent comes from the for-result queue, and the
        // same intent is used later to deliver the result.
        ShadowActivity.IntentForResult request = shadowOf(enroll).getNextStartedActivityForResult();
        RegisterActivity register = start(request.intent);
        assertEquals("注册", text(register, R.id.wannoo_title_text));

        String phone = newPhone();
        fillWithCode(register, phone, "abc123");
        // Once the code is sent the code button counts down in seconds and shows 59s here.
        assertEquals("59s", text(register, R.id.wannoo_register_note_btn));
        click(register, R.id.wannoo_register_btn);
        waitForRoute("merchant/register");
        assertEquals("恭喜！注册成功。", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(register.isFinishing());
        assertNotNull(server.byPhone.get(phone));

        ShadowActivity shadowRegister = shadowOf(register);
        // Hands register's result code and intent back to enroll, which then opens login filled in
        // with the new phone and password.
        shadowOf(enroll).receiveResult(request.intent, shadowRegister.getResultCode(), shadowRegister.getResultIntent());
        LoginActivity login = next(enroll);
        assertEquals(phone, text(login, R.id.wannoo_login_phone));
        assertEquals("abc123", text(login, R.id.wannoo_login_password));
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        // The merchant is added on the server directly, so only the reset goes through the
        // screens.
        StandInServer.Merchant m = server.addMerchant(newPhone(), "oldpass1", null);
        LoginActivity login = login(enroll());
        click(login, R.id.wannoo_login_forget_btn);
        RegisterActivity forgot = next(login);
        assertEquals("忘记密码", text(forgot, R.id.wannoo_title_text));

        fillWithCode(forgot, m.phone, "newpass2");
        click(forgot, R.id.wannoo_register_btn);
        waitForRoute("merchant/respwd");
        assertEquals("恭喜！密码重置成功。", dialogText());

        // The old password must fail now and the new one must work; a finishing login screen means
        // the login succeeded.
        logIn(login, m.phone, "oldpass1");
        assertEquals("手机号或密码错误", dialogText());
        logIn(login, m.phone, "newpass2");
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginSavesTheMerchantAndOpensMain() throws Exception {
        StandInServer.Merchant m = server.addMerchant(newPhone(), "secret1", null);
        LoginActivity login = login(enroll());
        logIn(login, m.phone, "wrong12");
        assertEquals("手机号或密码错误", dialogText());
        assertFalse(login.isFinishing());

        logIn(login, m.phone, "secret1");
        // A good login sets this result code and saves the token, merchant id and info status
        // before the main screen opens.
        assertEquals(5231, shadowOf(login).getResultCode());
        assertFalse(ToolsSP.getToken().isEmpty());
        assertEquals(m.id, ToolsSP.getMchid());
        assertEquals("0", com.common.tools.ToolsSP.getInfoStatus());
        assertTrue(next(login) instanceof KagjMainActivity);
    }

    @Test
    public void clientChecksStopTheForms() throws Exception {
        LoginActivity login = login(enroll());
        // A seven digit phone fails the check and sets an error on the field.
        type(login, R.id.wannoo_login_phone, "1380000");
        click(login, R.id.wannoo_login_btn);
        assertNotNull(((EditText) login.findViewById(R.id.wannoo_login_phone)).getError());

        // Register is opened with a key string in wannooData, without going through enroll.
        RegisterActivity register = start(new Intent(login, RegisterActivity.class).putExtra("wannooData", "key"));
        type(register, R.id.wannoo_register_phone, newPhone());
        type(register, R.id.wannoo_register_password, "12345");
        type(register, R.id.wannoo_register_note, "");
        server.requests.clear();
        click(register, R.id.wannoo_register_btn);
        assertNotNull(((EditText) register.findViewById(R.id.wannoo_register_password)).getError());
        type(register, R.id.wannoo_register_password, "123456");
        click(register, R.id.wannoo_register_btn);
        assertNotNull(((EditText) register.findViewById(R.id.wannoo_register_note)).getError());
        waitIdle();
        // A five digit password and an empty code are both stopped before sending, so no request
        // reaches the server.
        assertTrue(server.requests.isEmpty());

        // without the key the login screen can't work: it says so and closes
        LoginActivity keyless = start(LoginActivity.class);
        assertEquals("数据出错啦！", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(keyless.isFinishing());
    }

    @Test
    public void mainTabsSwitchAndLeave() throws Exception {
        loggedIn();
        ActivityController<KagjMainActivity> controller = Robolectric.buildActivity(KagjMainActivity.class).setup();
        KagjMainActivity main = controller.get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.wannoo_main_container);
        // At start the home fragment is visible and button 0 is selected; switching to tab 2 hides
        // home.
        assertFalse(home.isHidden());
        assertTrue(main.findViewById(R.id.wannoo_main_bottom_btn0).isSelected());

        click(main, R.id.wannoo_main_bottom_btn2);
        assertTrue(main.findViewById(R.id.wannoo_main_bottom_btn2).isSelected());
        assertFalse(main.findViewById(R.id.wannoo_main_bottom_btn0).isSelected());
        assertTrue(home.isHidden());

        // The first back returns to the home tab, the second only shows a toast asking to press
        // again, and the third finishes the screen.
        main.onBackPressed();
        idle();
        assertTrue(main.findViewById(R.id.wannoo_main_bottom_btn0).isSelected());
        assertFalse(home.isHidden());
        main.onBackPressed();
        assertEquals("再点一下！", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginGoesToEnroll() throws Exception {
        loggedIn();
        ActivityController<KagjMainActivity> controller = Robolectric.buildActivity(KagjMainActivity.class).setup();
        KagjMainActivity main = controller.get();
        // Dropping every token makes the server treat the next msg/index request as logged out,
        // and the app then starts itself with TIMEOUT in wannooData.
        server.byToken.clear();
        server.requests.clear();
        click(main, R.id.wannoo_main_bottom_btn2);
        waitForRoute("msg/index");
        Intent timeout = shadowOf(main).getNextStartedActivity();
        assertEquals(SkipMainMode.TIMEOUT.ordinal(), timeout.getIntExtra("wannooData", -1));

        // Delivering that intent to the running main screen opens enroll, finishes main and clears
        // the saved token.
        controller.newIntent(timeout);
        assertTrue(next(main) instanceof EnrollActivity);
        assertTrue(main.isFinishing());
        assertTrue(ToolsSP.getToken().isEmpty());
    }
}
