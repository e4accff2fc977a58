/*
 * Robolectric tests of the mine tab, profile editing, settings, the login and pay password forms
 * and log out, run against the server held by AppDriver. Each test logs a merchant in with
 * loggedIn, drives screens with start, type and click, then waits for the expected route to reach
 * the server before it checks views, toasts, ToolsSP and the merchant's own fields. Several tests
 * change a merchant field on the server and then pull to refresh, which shows the screen reading
 * merchant/index again. mineTab, pull, waitForToast and lastMessage are the helpers that the tests
 * share.
 */
package com.brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brivotra.UI.RrgMineMsgActivity;
import com.cysalin.UI.UpLoadPhotoActivity;
import com.taltarex.UI.Buy9580SettingAboutActivity;
import com.taltarex.UI.Buy9580SettingActivity;
import com.taltarex.UI.Buy9580SettingPayPwdActivity;
import com.taltarex.UI.Buy9580SettingPwdActivity;
import com.taltarex.UI.KgjResPayPwdActivity;
import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjmain.ui.EnrollActivity;
import com.velnemex.kagjmain.ui.KagjGuideActivity;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjmain.ui.LoginActivity;
import com.velnemex.kagjmain.ui.SplashActivity;
import com.velnemex.kagjmine.ui.MineDetailsActivity;

import java.io.ByteArrayInputStream;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer.Merchant;

/** Mine tab, profile, settings, passwords and log out. */
public class MineTest extends AppDriver {

    /**
     * Waits for merchant/index so the tab's views are filled in before a test reads them.
     */
    private static KagjMainActivity mineTab() {
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, R.id.wannoo_main_bottom_btn3);
        waitForRoute("merchant/index");
        return main;
    }

    /** Pulls the layout down: its refresh listener runs, and the route is awaited again. */
    private static void pull(SwipeRefreshLayout swipe, String route) throws Exception {
        // Clearing first makes waitForRoute wait for the refresh's own request instead of matching
        // an earlier one; the list is shared, so it is cleared under its own lock.
        synchronized (server.requests) {
            server.requests.clear();
        }
        pull(swipe);
        waitForRoute(route);
    }

    /**
     * Polls until the latest toast equals text; used where the toast follows an answer that
     * arrives asynchronously.
     */
    private static void waitForToast(String text) {
        waitFor(text, () -> text.equals(toast()));
    }

    private static String lastMessage(Merchant m) {
        // Reads the newest entry of the merchant's messages list and returns "mtId content", for
        // example "1 您的登录密码已修改"; an empty list fails with an index error.
        java.util.List<Map<String, Object>> messages = m.list("messages");
        Map<String, Object> last = messages.get(messages.size() - 1);
        return last.get("mtId") + " " + last.get("content");
    }

    @Test
    public void mineTabShowsTheMerchantAndOpensItsRows() throws Exception {
        // Level 2 shows VIP会员 and infoStatus "1" shows 已实名; imgStatus keeps the value loggedIn
        // gave it and shows the failed text.
        Merchant m = loggedIn();
        m.nickname = "小王";
        m.level = 2;
        m.infoStatus = "1";
        KagjMainActivity main = mineTab();

        assertEquals("小王", text(main, R.id.buy9580_nickname));
        assertEquals("VIP会员", text(main, R.id.buy9580_level));
        assertEquals("已实名", text(main, R.id.buy9580_info_status));
        assertEquals("已绑定", text(main, R.id.buy9580_take_num));
        assertEquals("照片信息认证失败", text(main, R.id.buy9580_img_status));
        assertEquals("1", com.common.tools.ToolsSP.getInfoStatus());
        assertEquals(View.GONE, main.findViewById(R.id.buy9580_mine_07).getVisibility());

        click(main, R.id.buy9580_setting);
        assertEquals(Buy9580SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.buy9580_mine_02);
        assertEquals("com.evmeto.UI.Buy9580UpLevelActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The fields change on the server only, so the new values can appear on screen only after
        // the pull fetches merchant/index again.
        m.imgStatus = "1";
        m.nickname = "老王";
        pull((SwipeRefreshLayout) main.findViewById(R.id.buy9580_swipe), "merchant/index");
        assertEquals("老王", text(main, R.id.buy9580_nickname));
        assertEquals("照片信息认证通过", text(main, R.id.buy9580_img_status));
        // After the refresh the new image status is also written to ToolsSP.
        assertEquals("1", com.common.tools.ToolsSP.getImageStatus());
    }

    @Test
    public void profileEditUploadsTheHeadPictureAndSaves() throws Exception {
        Merchant m = loggedIn();
        KagjMainActivity main = mineTab();
        click(main, R.id.buy9580_head);
        RrgMineMsgActivity edit = next(main);
        type(edit, R.id.rrg_edit_nickname, "新昵称");
        type(edit, R.id.rrg_edit_wxnumber, "wx2018");

        // The edit screen opens UpLoadPhotoActivity for a result, and that activity opens the
        // picker; the content resolver is primed with the bytes for the picked URI.
        click(edit, R.id.rrg_head_pic);
        ShadowActivity.IntentForResult toUpload = shadowOf(edit).getNextStartedActivityForResult();
        UpLoadPhotoActivity upload = start(toUpload.intent);
        ShadowActivity.IntentForResult toPicker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(upload.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(upload).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitForRoute("file/upload");
        assertTrue(upload.isFinishing());
        // The upload screen returns the server's file key under "img", and the server's files map
        // holds exactly the bytes that were picked.
        String img = shadowOf(upload).getResultIntent().getStringExtra("img");
        assertArrayEquals(photo, server.files.get(img));

        // The upload result is handed back to the edit screen as its activity result.
        shadowOf(edit).receiveResult(toUpload.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        // the preview is fetched from the stand-in, where the kagj.server setting points Glide too
        ImageView head = (ImageView) edit.findViewById(R.id.rrg_head);
        waitFor("the head preview", () -> head.getDrawable() != null);
        // opening the QR code picker and backing out keeps the head picture as the pick
        click(edit, R.id.rrg_wx_qr_code);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(edit, R.id.rrg_take);
        waitForRoute("merchant/infoedit");
        assertEquals("信息保存成功", toast());
        assertTrue(edit.isFinishing());
        // The head picture is saved as the server URL, a slash and the file key; wxqrcode stays
        // empty because no QR code was picked.
        assertEquals(server.url() + "/" + img, m.headpic);
        assertEquals("", m.wxqrcode);
        assertEquals("wx2018", m.wxnumber);

        // The main tab shows the new nickname only after a pull re-reads merchant/index.
        pull((SwipeRefreshLayout) main.findViewById(R.id.buy9580_swipe), "merchant/index");
        assertEquals("新昵称", text(main, R.id.buy9580_nickname));
    }

    @Test
    public void settingsMenuOpensItsScreensAndAbout() throws Exception {
        loggedIn();
        Buy9580SettingActivity settings = start(Buy9580SettingActivity.class);
        assertEquals("(1.1.6.02.10)", text(settings, R.id.buy9580_version));
        click(settings, R.id.buy9580_setting_pwd);
        assertTrue(next(settings) instanceof Buy9580SettingPwdActivity);
        click(settings, R.id.buy9580_setting_pay_pwd);
        assertTrue(next(settings) instanceof Buy9580SettingPayPwdActivity);
        click(settings, R.id.buy9580_about_index);
        assertTrue(next(settings) instanceof Buy9580SettingAboutActivity);
        // The about screen loads its text from about/index.
        waitForRoute("about/index");
    }

    @Test
    public void newLoginPasswordLogsOutAndOnlyItLogsIn() throws Exception {
        Merchant m = loggedIn();
        // Main is built through a controller so the log-out intent can be delivered to it later
        // with newIntent.
        ActivityController<KagjMainActivity> main = Robolectric.buildActivity(KagjMainActivity.class).setup();
        Buy9580SettingPwdActivity pwd = start(Buy9580SettingPwdActivity.class);
        type(pwd, R.id.buy9580_pass_word, "secret1");
        type(pwd, R.id.buy9580_new_pwd01, "secret2");
        type(pwd, R.id.buy9580_new_pwd02, "secret2");
        click(pwd, R.id.buy9580_pwd_take);
        waitForRoute("setting/pwd");
        // The old password "secret1" is the one this merchant logs in with, as the password form
        // test below confirms.
        assertEquals("密码修改成功，请重新登陆", toast());
        assertEquals("1 您的登录密码已修改", lastMessage(m));

        // The intent started by the password screen goes to the running main, which finishes and
        // opens the enroll screen.
        main.newIntent(shadowOf(pwd).getNextStartedActivity());
        assertTrue(main.get().isFinishing());
        EnrollActivity enroll = next(main.get());
        waitForRoute("secret/mchkey");
        click(enroll, R.id.wannoo_enroll_btn_login);
        LoginActivity login = next(enroll);
        // The login screen comes with the merchant's phone already filled in.
        assertEquals(m.phone, text(login, R.id.wannoo_login_phone));
        type(login, R.id.wannoo_login_password, "secret1");
        click(login, R.id.wannoo_login_btn);
        // The old password is refused with a dialog, which must be dismissed before the next try.
        waitFor("the refusal", () -> "手机号或密码错误".equals(dialogText()));
        dialog().dismiss();
        type(login, R.id.wannoo_login_password, "secret2");
        click(login, R.id.wannoo_login_btn);
        // Waits until the login screen starts an activity, which must be the main screen.
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof KagjMainActivity);
    }

    @Test
    public void payPasswordIsSetThenResetBySms() throws Exception {
        Merchant m = loggedIn();
        // Storing infoStatus "1" keeps the real-name dialog from showing, as it does in the form
        // test below.
        com.common.tools.ToolsSP.putInfoStatus("1");
        Buy9580SettingPayPwdActivity pay = start(Buy9580SettingPayPwdActivity.class);
        type(pay, R.id.buy9580_pass_word, "000000");
        type(pay, R.id.buy9580_new_pwd01, "123456");
        type(pay, R.id.buy9580_new_pwd02, "123456");
        click(pay, R.id.buy9580_pwd_take);
        waitForRoute("setting/paypwd");
        assertEquals("123456", m.payPassword);
        assertEquals("1 您的支付密码已修改", lastMessage(m));

        // The reset link closes this form and opens the SMS reset screen.
        click(pay, R.id.res_pay_pwd);
        assertTrue(pay.isFinishing());
        KgjResPayPwdActivity reset = next(pay);
        assertEquals("找回支付密码", text(reset, R.id.wannoo_title_text));
        type(reset, R.id.input_phone, m.phone);
        click(reset, R.id.res_pay_sms);
        waitForRoute("sms/respaypwdsms");
        assertEquals("短信发送成功，请注意查收...", toast());
        // The code is read back from the server's record of the last SMS sent to this phone.
        type(reset, R.id.input_sms, server.lastSms.get(m.phone));
        type(reset, R.id.input_pwd, "654321");
        click(reset, R.id.reset);
        waitForRoute("setting/respaypwd");
        assertTrue(reset.isFinishing());
        assertEquals("654321", m.payPassword);
        assertEquals("1 您的支付密码已重置", lastMessage(m));
    }

    @Test
    public void passwordFormsRefuseEmptyMismatchedAndWrongOldPasswords() throws Exception {
        Merchant m = loggedIn();
        Buy9580SettingPwdActivity pwd = start(Buy9580SettingPwdActivity.class);
        // Checks run in order: an empty old password, a missing confirmation and a mismatch are
        // refused locally; only then is the wrong old password refused by the server,
        // asynchronously.
        click(pwd, R.id.buy9580_pwd_take);
        assertEquals("请输入旧密码", toast());
        type(pwd, R.id.buy9580_pass_word, "wrong00");
        type(pwd, R.id.buy9580_new_pwd01, "secret2");
        click(pwd, R.id.buy9580_pwd_take);
        assertEquals("请确认新密码", toast());
        type(pwd, R.id.buy9580_new_pwd02, "secret3");
        click(pwd, R.id.buy9580_pwd_take);
        assertEquals("两次输入密码不匹配", toast());
        type(pwd, R.id.buy9580_new_pwd02, "secret2");
        click(pwd, R.id.buy9580_pwd_take);
        waitForToast("旧密码错误");
        assertEquals("secret1", m.password);
        // A refused change leaves the password as it was and starts no activity.
        assertNull(shadowOf(pwd).getNextStartedActivity());

        // Without a stored infoStatus the pay form opens with the real-name dialog, yet after it
        // is dismissed the form still sends its request.
        m.payPassword = "123456";
        Buy9580SettingPayPwdActivity pay = start(Buy9580SettingPayPwdActivity.class);
        assertEquals("您还没有实名认证，请前往实名认证", dialogText());
        dialog().dismiss();
        type(pay, R.id.buy9580_pass_word, "111111");
        type(pay, R.id.buy9580_new_pwd01, "222222");
        type(pay, R.id.buy9580_new_pwd02, "222222");
        click(pay, R.id.buy9580_pwd_take);
        waitForToast("旧支付密码错误");
        assertEquals("123456", m.payPassword);

        // With no SMS code typed, reset neither closes the screen nor starts anything.
        KgjResPayPwdActivity reset = start(KgjResPayPwdActivity.class);
        type(reset, R.id.input_phone, m.phone);
        type(reset, R.id.input_pwd, "654321");
        click(reset, R.id.reset);
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void logOutFromSettingsEndsTheLogin() throws Exception {
        Merchant m = loggedIn();
        ActivityController<KagjMainActivity> main = Robolectric.buildActivity(KagjMainActivity.class).setup();
        // Letting main run its startup sets the push alias to the merchant's id.
        idle();
        assertEquals(m.id, JPushInterface.getAlias(main.get()));
        Buy9580SettingActivity settings = start(Buy9580SettingActivity.class);
        click(settings, R.id.buy9580_logout);
        assertEquals("确定退出登录？", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        // Delivering the settings screen's intent to main makes it finish, open enroll and clear
        // the push alias.
        main.newIntent(shadowOf(settings).getNextStartedActivity());
        idle();
        assertTrue(next(main.get()) instanceof EnrollActivity);
        assertTrue(main.get().isFinishing());
        assertNull(JPushInterface.getAlias(main.get()));

        main.destroy();
        SplashActivity splash = start(SplashActivity.class);
        // With the login ended, advancing the clock 2000 ms sends the splash to the guide screen.
        later(2000);
        assertTrue(next(splash) instanceof KagjGuideActivity);
    }

    @Test
    public void kagjMineScreensWorkWhenStartedByClassName() throws Exception {
        loggedIn();
        KagjMainActivity host = start(KagjMainActivity.class);
        // The fragment is created from its class name and added with commitNow, so it is attached
        // before the route is awaited.
        Fragment mine = ToolsSkip.getFragment(host, "com.velnemex.kagjmine.ui.MineFragment");
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.wannoo_main_container, mine).commitNow();
        waitForRoute("merchant/index");

        RecyclerView list = ((KSwipeAndRecycler) mine.getView()
                .findViewById(R.id.wannoo_mine_index_swipe)).getRecycler();
        // Seven rows; row 0 is the head, whose details button is visible.
        assertEquals(7, list.getAdapter().getItemCount());
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, head.findViewById(R.id.wannoo_list_mine_index_head_details).getVisibility());

        head.findViewById(R.id.wannoo_list_mine_index_head_setting).performClick();
        assertTrue(next(host) instanceof Buy9580SettingActivity);
        head.findViewById(R.id.wannoo_list_mine_index_head_details).performClick();
        assertTrue(next(host) instanceof MineDetailsActivity);
    }
}
