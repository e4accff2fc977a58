/*
 * Exercises the promotion screens against the test server: the promotion tab's list and its two
 * entries, list errors and reload, the QR poster and its menu for sharing and saving, the share
 * panel's WeChat and Alipay targets, the form that opens a level for a friend, and the result
 * broadcasts of the share entry. Helpers register a WeChat package with the package manager, lay a
 * list out until it has children, open the poster's popup menu and decode the poster's QR bitmap
 * with ZXing. A test that replaces routes restarts the server on the same port, so later tests get
 * the default routes and the URL in kagj.server still reaches it.
 */
package com.velnemex.kagjgeneralize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.share.UI.Buy9580ShareDialog;
import com.velnemex.kagj.AppDriver;
import com.velnemex.kagj.apshare.ShareEntryActivity;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjbase.tools.share.WannooShareExtra;
import com.velnemex.kagjgeneralize.ui.GeneralizePrivilegeActivity;
import com.velnemex.kagjgeneralize.ui.GeneralizeQrcodeActivity;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjshare.share.WannooShareResult;
import com.velnemex.kagjshare.ui.WannooShareActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The promotion tab: list, QR poster, share panel, opening a level for a friend, SDK entries. */
public class PromoteTest extends AppDriver {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** WeChat on the device: its package, signed as the WeChat SDK checks. */
    private static void installWechat() throws Exception {
        // get(null) reads the field as a static value; setAccessible lets reflection read it
        // whatever its access modifier.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        // Registers the package with Robolectric's package manager, so the app's lookups by that
        // package name find it with this signature.
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    /** Lays the list out until it has its children. */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // Gives the list up to 50 rounds of 20 ms of looper time, one second in all; if it is
        // still empty the caller gets it empty and fails at getChildAt.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) later(20);
        return list;
    }

    /** Picks an item of the poster's menu (0 share page, 1 share picture, 2 save picture). */
    private static void menu(Activity a, int position) {
        click(a, R.id.wannoo_title_right_image);
        // The title's right image opens a popup, and the last popup Robolectric recorded is that
        // one; its content view is searched depth first for the first AdapterView.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        AdapterView<?> items = findList(popup.getContentView());
        // Passing null as the view, and the position as both position and id, calls the list's
        // item click listener directly without needing a laid out row.
        items.performItemClick(null, position, position);
        idle();
    }

    private static AdapterView<?> findList(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        // The loop condition fails at once for a view that is not a ViewGroup, so a leaf that is
        // not an AdapterView returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Pixels with alpha 0 in the top byte become opaque white; otherwise a transparent
        // 0x00000000 background is read by its RGB bits as black and the code's quiet zone is
        // lost.
        for (int i = 0; i < pixels.length; i++) if (pixels[i] >>> 24 == 0) pixels[i] = 0xFFFFFFFF;
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static void restartServer() throws Exception {
        // The greedy pattern drops everything up to the last colon, so a URL ending in :8123 gives
        // port 8123.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        // Reusing the port keeps kagj.server, which is set once per class, pointing at the new
        // server, and the new server comes up without the routes this test replaced.
        server = new StandInServer().start(port);
    }

    @Test
    public void promotionListOpensPosterAndPrivilege() throws Exception {
        loggedIn();
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, R.id.wannoo_main_bottom_btn1);
        // Selecting the promotion tab sends spread/idx; its default answer lists two entries, the
        // poster first and the privilege screen second.
        waitForRoute("spread/idx");
        RecyclerView list = list(main, R.id.wannoo_generalize_index_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertTrue(next(main) instanceof GeneralizeQrcodeActivity);
        // Item 1 may not have a view yet, so the list is scrolled to it and given 50 ms before its
        // view holder is looked up.
        list.scrollToPosition(1);
        later(50);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(next(main) instanceof GeneralizePrivilegeActivity);
    }

    @Test
    public void listErrorsReloadOnTapAndPosterWithoutShareCloses() throws Exception {
        loggedIn();
        // With this route the server answers spread/idx with an error carrying this message, and
        // the tab shows that message in its error view.
        server.route("spread/idx", req -> {
            throw new StandInServer.ApiError("推广暂不可用");
        });
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, R.id.wannoo_main_bottom_btn1);
        waitForRoute("spread/idx");
        assertEquals("推广暂不可用", text(main, R.id.wannoo_generalize_index_error));

        server.route("spread/idx", req -> StandInServer.map("bgimg", "", "list", new ArrayList<>()));
        // Clearing the request log makes waitForRoute wait for the new request instead of matching
        // the first one.
        server.requests.clear();
        // Tapping the error view loads the list again; an empty list then shows the no-data
        // message in the same view.
        click(main, R.id.wannoo_generalize_index_error);
        waitForRoute("spread/idx");
        assertEquals("还没有推广数据", text(main, R.id.wannoo_generalize_index_error));

        // An empty img answer makes the poster show the error dialog, and confirming it closes the
        // poster.
        server.route("spread/qrcode", req -> StandInServer.map("img", ""));
        GeneralizeQrcodeActivity poster = start(GeneralizeQrcodeActivity.class);
        waitForRoute("spread/qrcode");
        assertEquals("数据出错啦！", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(poster.isFinishing());
        // Brings back the default routes for the other tests in this class.
        restartServer();
    }

    @Test
    public void posterDrawsTheInviteQrAndShareSavesIt() throws Exception {
        StandInServer.Merchant m = loggedIn();
        GeneralizeQrcodeActivity poster = start(GeneralizeQrcodeActivity.class);
        waitForRoute("spread/qrcode");
        // The QR must encode the server's register page with the merchant id as invite, so id 42
        // gives the server URL plus /page/register?invite=42.
        String invite = server.url() + "/page/register?invite=" + m.id;
        ImageView qr = (ImageView) poster.findViewById(R.id.wannoo_generalize_qrcode_image);
        // The QR's percent layout places it at 40% of the poster's width and 55% of its height
        // down from the top.
        PercentLayoutHelper.PercentLayoutInfo at = ((PercentFrameLayout.LayoutParams) qr.getLayoutParams()).getPercentLayoutInfo();
        assertEquals(0.40f, at.widthPercent, 1e-6);
        assertEquals(0.55f, at.topMarginPercent, 1e-6);
        assertEquals(invite, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // Menu item 0 opens the share panel with the invite page as the share URL in its
        // wannooData extra.
        menu(poster, 0);
        WannooShareExtra page = next(poster).getIntent().getParcelableExtra("wannooData");
        assertEquals(invite, page.getShareUrl());

        menu(poster, 2);
        // Reports the storage write permission as denied; the dialog that follows, once confirmed,
        // opens the app's details page in the system settings.
        poster.onRequestPermissionsResult(0x7b, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(poster).getNextStartedActivity().getAction());

        // With the permission granted, saving writes the poster under a wannoo folder on external
        // storage and says so in a dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(poster, 2);
        assertEquals("二维码已成功保存到手机。", dialogText());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "wannoo").list().length > 0);

        menu(poster, 1);
        WannooShareExtra picture = next(poster).getIntent().getParcelableExtra("wannooData");
        // Menu item 1 shares the picture: the extra marks the share as an image, and its path must
        // name a file that exists.
        assertTrue(picture.isShareImage() && new File(picture.getShareImagePath()).isFile());
    }

    @Test
    public void sharePanelSendsToWechatAndAlipay() throws Exception {
        installWechat();
        WannooShareExtra extra = new WannooShareExtra();
        extra.setShareUrl("http://share.example/page");
        // The panel is started directly with a share extra, so this test needs no login.
        WannooShareActivity panel = Robolectric.buildActivity(WannooShareActivity.class,
                new Intent(app(), WannooShareActivity.class).putExtra("wannooData", extra)).setup().get();
        RecyclerView grid = list(panel, R.id.wannoo_share_recycler);

        // Grid cell 1 sends to WeChat: the started intent targets the WeChat package and carries
        // the page URL and scene 1 in the SDK's extras.
        grid.getChildAt(1).performClick();
        Intent wechat = shadowOf(panel).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertEquals("http://share.example/page", wechat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // the Alipay app answers the app's apshare entry, which broadcasts the result to the panel
        grid.getChildAt(2).performClick();
        Intent answer = shadowOf(app()).getNextStartedActivity();
        // The answer is started on the application and names an entry class under the kagjyk
        // package; resolving it shows ShareEntryActivity as its targetActivity, so the manifest
        // routes it there.
        assertEquals("com.velnemex.kagjyk.apshare.ShareEntryActivity", answer.getComponent().getClassName());
        assertEquals(ShareEntryActivity.class.getName(),
                app().getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        // Running that entry broadcasts the result; the panel shows the success toast and
        // finishes.
        Robolectric.buildActivity(ShareEntryActivity.class, answer).setup();
        idle();
        assertEquals("分享成功！", toast());
        assertTrue(panel.isFinishing());

        // the older share dialog sends the saved share link to WeChat
        com.common.tools.ToolsSP.putShareUrl("http://share.example/mine");
        // Buy9580ShareDialog runs as an activity; its first item shares the URL saved in the
        // common ToolsSP rather than an intent extra.
        Buy9580ShareDialog dialog = Robolectric.buildActivity(Buy9580ShareDialog.class).setup().get();
        list(dialog, com.share.R.id.buy9580_share_array).getChildAt(0).performClick();
        assertEquals("http://share.example/mine", shadowOf(dialog).getNextStartedActivity().getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void privilegeOpensALevelForAFriend() throws Exception {
        // Level 3 on the logged-in merchant makes merchant/privilege report 3 VIP places and 1
        // partner place left.
        loggedIn().level = 3;
        GeneralizePrivilegeActivity p = start(GeneralizePrivilegeActivity.class);
        waitForRoute("merchant/privilege");
        assertEquals("VIP会员剩余3个\n合伙人剩余1个", text(p, R.id.wannoo_generalize_privilege_hint));

        String friend = newPhone();
        type(p, R.id.wannoo_generalize_privilege_phone, friend);
        // Asking for a code shows a confirm dialog, and sms/regsms is sent only after OK; the
        // server keeps the code in lastSms under the phone.
        click(p, R.id.wannoo_generalize_privilege_note_btn);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRoute("sms/regsms");
        type(p, R.id.wannoo_generalize_privilege_note, server.lastSms.get(friend));
        click(p, R.id.wannoo_generalize_privilege_grade_btn);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the grade list is VIP; the invite must leave the friend at level 2 on the
        // server.
        assertEquals("VIP会员", text(p, R.id.wannoo_generalize_privilege_grade));
        click(p, R.id.wannoo_generalize_privilege_btn);
        waitForRoute("merchant/invite");
        assertEquals("恭喜！已成功帮好友开通。", dialogText());
        assertEquals(2, server.byPhone.get(friend).level);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
    }

    @Test
    public void privilegeFormHintsEmptyFields() throws Exception {
        loggedIn();
        GeneralizePrivilegeActivity p = start(GeneralizePrivilegeActivity.class);
        waitForRoute("merchant/privilege");
        // The form checks the phone, then the code, then the grade, and stops at the first one
        // missing: errors on the edit texts, and a toast for the grade.
        click(p, R.id.wannoo_generalize_privilege_btn);
        assertEquals("请输入正确的电话号码", ((EditText) p.findViewById(R.id.wannoo_generalize_privilege_phone)).getError().toString());
        type(p, R.id.wannoo_generalize_privilege_phone, newPhone());
        click(p, R.id.wannoo_generalize_privilege_btn);
        assertEquals("请输入正确的验证码", ((EditText) p.findViewById(R.id.wannoo_generalize_privilege_note)).getError().toString());
        type(p, R.id.wannoo_generalize_privilege_note, "123456");
        click(p, R.id.wannoo_generalize_privilege_btn);
        assertEquals("请选择要开通的等级", toast());
    }

    @Test
    public void entriesBroadcastResultsAndRegisterWithWechat() throws Exception {
        // Each pair is an Alipay error code and the WannooShareResult ordinal the entry must
        // broadcast for it, so -2 must come back as CANCEL.
        int[][] codes = {{0, WannooShareResult.OK.ordinal()}, {-1, WannooShareResult.ERROR.ordinal()},
                {-2, WannooShareResult.CANCEL.ordinal()}, {-4, WannooShareResult.AUTH_DENIED.ordinal()},
                {-3, WannooShareResult.FAILED.ordinal()}};
        for (int[] c : codes) {
            Intent resp = new Intent(app(), ShareEntryActivity.class).putExtra(APAPIFactory.EXTRA_ERR_CODE, c[0]);
            // The entry finishes right after it handles the response.
            assertTrue(Robolectric.buildActivity(ShareEntryActivity.class, resp).setup().get().isFinishing());
            java.util.List<Intent> sent = shadowOf(app()).getBroadcastIntents();
            // The broadcast list keeps every earlier intent, so only the last one belongs to this
            // code.
            Intent result = sent.get(sent.size() - 1);
            assertEquals(ShareHelper.BROADCAST_ACTION, result.getAction());
            // The default -9 makes a missing extra fail the comparison.
            assertEquals(c[1], result.getIntExtra(ShareHelper.BROADCAST_RESULT_CODE, -9));
        }

        installWechat();
        // WeChat's refresh broadcast makes the app register with WeChat; the register broadcast
        // must carry a registerapp URI with the app id.
        app().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        Intent register = null;
        // The loop keeps the last matching broadcast.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction())) register = i;
        }
        assertNotNull(register);
        assertEquals("weixin://registerapp?appid=YOUR_WX_APP_ID", register.getStringExtra("_mmessage_content"));
    }
}
