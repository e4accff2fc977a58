/*
 * Drives the merchant certification and credit card screens under Robolectric against the server
 * that AppDriver exposes. Each test checks two things: what the screens show, and what the
 * server's Merchant record holds afterwards. Tests start a screen, type into its fields and follow
 * the pickers it opens through pick. pick steps into the started activity, lets a lambda act on it
 * and delivers the picker's result code and intent back to the opener. The server's request log is
 * cleared before every test, so each one starts with an empty log.
 */
package com.zenlavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.bank.UI.Buy9580CreditCardIndexActivity;
import com.bank.UI.KgjAddBankActivity;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsSP;
import com.eltetor.UI.Buy9580CityListDialog;
import com.pelnemex.UI.Buy9580DateDialog;
import com.velnemex.kagj.AppDriver;
import com.zenlavio.UI.Buy9580CardMsgActivity;
import com.zenlavio.UI.Buy9580CertificationIndexActivity;
import com.zenlavio.UI.Buy9580PhotoMsgActivity;
import com.zenlavio.UI.Buy9580SearchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer.Merchant;

/** Credit cards, real-name certification (card form, branch search, region, photos), date picker. */
public class CertTest extends AppDriver {

    @Before
    public void clearRequests() {
        // The clear holds the list's own monitor, so it cannot interleave with other code that
        // also synchronizes on that list.
        synchronized (server.requests) {
            server.requests.clear();
        }
    }

    /**
     * Gives the logged-in merchant a passed info check plus a name and ID number; the add-bank
     * screen later shows that name as the card holder (asserted as 张三 at 238).
     */
    private Merchant certified() {
        Merchant m = loggedIn();
        m.infoStatus = "1";
        m.name = "张三";
        m.idCard = "110101199001011234";
        return m;
    }

    /** Row `position` of the list, once the answer has filled it. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Each poll calls later(20) and then checks for a bound holder. A non-null holder means
        // the adapter already has position+1 items and that row has been laid out.
        waitFor("row " + position, () -> {
            later(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The idle() after the click lets whatever the click posted run before the caller asserts.
     */
    private static void tapRow(Activity a, int listId, int position) {
        row(a, listId, position).performClick();
        idle();
    }

    private static void waitForToast(String text) {
        // text comes first in the comparison, so a null toast() counts as "not yet" rather than
        // throwing.
        waitFor(text, () -> text.equals(toast()));
    }

    /**
     * Unlike Consumer, this may throw checked exceptions, so the lambdas passed to pick can call
     * helpers that declare throws Exception.
     */
    private interface Use<T> {
        void on(T picker) throws Exception;
    }

    /** Follows the picker `from` started, lets `choose` use it, and hands its result back. */
    private static <T extends Activity> T pick(Activity from, Use<T> choose) throws Exception {
        // The intent is peeked, not consumed, so it is still at hand for receiveResult below.
        Intent started = shadowOf(from).peekNextStartedActivity();
        T picker = next(from);
        choose.on(picker);
        // Proves the lambda's actions made the picker finish, which is when its result code and
        // intent are final.
        assertTrue(picker.isFinishing());
        // receiveResult matches `started` against the activities started for result to find the
        // request code, then calls the opener's onActivityResult with the picker's result.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    @Test
    public void statusShowsStateAndLeadsToPhotos() throws Exception {
        Merchant m = loggedIn();
        m.infoStatus = "1";
        Buy9580CertificationIndexActivity index = start(Buy9580CertificationIndexActivity.class);
        waitForRoute("merchant/getStatus");
        // The info status comes from the merchant's infoStatus "1". The image status keeps
        // whatever loggedIn left, and the screen shows 认证失败 for it.
        assertEquals("已认证", text(index, R.id.buy9580_info_status));
        assertEquals("认证失败", text(index, R.id.buy9580_image_status));
        // The fetched status is also stored in shared preferences, not only shown.
        assertEquals("1", ToolsSP.getInfoStatus());
        click(index, R.id.buy9580_photo_msg);
        assertTrue(next(index) instanceof Buy9580PhotoMsgActivity);
    }

    @Test
    public void cardFormSubmitsAndInfoStatusMovesOn() throws Exception {
        Merchant m = loggedIn();
        Buy9580CardMsgActivity form = start(Buy9580CardMsgActivity.class);
        type(form, R.id.buy9580_real_name, "李四");
        type(form, R.id.buy9580_id_Card, "44030519900101123X");
        type(form, R.id.buy9580_bank_card, "6225880112345678");
        type(form, R.id.buy9580_mobile, "13800138000");
        type(form, R.id.buy9580_take_psd, "123456");
        click(form, R.id.buy9580_sel_bank);
        // Row 4 of the bank list is 招商银行, as the next assert confirms.
        pick(form, bank -> tapRow(bank, R.id.buy9580_bank_list, 4));
        assertEquals("招商银行", text(form, R.id.buy9580_bank_name));
        click(form, R.id.buy9580_sel_city);
        pick(form, city -> {
            // The lists are tapped in order province, city, district, with row 1 in each, giving
            // 广东省-深圳市-南山区.
            tapRow(city, R.id.buy9580_city_array1, 1);
            tapRow(city, R.id.buy9580_city_array2, 1);
            tapRow(city, R.id.buy9580_city_array3, 1);
        });
        assertEquals("广东省-深圳市-南山区", text(form, R.id.buy9580_city_name));
        click(form, R.id.buy9580_search);
        pick(form, search -> {
            type(search, R.id.buy9580_input_key, "营业部");
            click(search, R.id.buy9580_search);
            tapRow(search, R.id.buy9580_bank_array, 0);
        });
        // The branch search is scoped by the bank and region picked above. Its row 0 gives the
        // name shown here and, per 138, the number 005440305002.
        assertEquals("招商银行南山区营业部", text(form, R.id.buy9580_search_bank));

        click(form, R.id.buy9580_take);
        waitForToast("资料提交成功,请耐心等待审核...");
        // After submission, the server record carries the typed name, the typed pay password and
        // the picked branch number. Its messages list also gains a first entry with mtId "1".
        assertEquals("1", m.infoStatus);
        assertEquals("李四", m.name);
        assertEquals("123456", m.payPassword);
        assertEquals("005440305002", ((Map<?, ?>) m.store.get("cert.card")).get("bankNumber"));
        assertEquals("1", m.<Map<String, Object>>list("messages").get(0).get("mtId"));
    }

    @Test
    public void cardFormNamesTheFirstMissingField() {
        loggedIn();
        Buy9580CardMsgActivity form = start(Buy9580CardMsgActivity.class);
        // Each submit reports only the first problem; fixing one field exposes the next. The order
        // is name, ID number, ID format (a 10-character ID is refused), then bank.
        click(form, R.id.buy9580_take);
        waitForToast("请输入真实姓名");
        type(form, R.id.buy9580_real_name, "李四");
        click(form, R.id.buy9580_take);
        waitForToast("请输入身份证号");
        type(form, R.id.buy9580_id_Card, "4403051990");
        click(form, R.id.buy9580_take);
        waitForToast("身份证号格式不正确");
        type(form, R.id.buy9580_id_Card, "44030519900101123X");
        click(form, R.id.buy9580_take);
        waitForToast("请选择开户银行");
    }

    @Test
    public void branchSearchFiltersByKeyword() throws Exception {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Buy9580SearchActivity.class)
                .putExtra("bankId", 1).putExtra("province", "110000")
                .putExtra("cityCode", "110100").putExtra("areaCode", "110105");
        Buy9580SearchActivity search = start(intent);
        click(search, R.id.buy9580_search);
        // Asserted without waiting: the empty-keyword message is already shown when click returns.
        assertEquals("请输入关键字", toast());
        type(search, R.id.buy9580_input_key, "路");
        click(search, R.id.buy9580_search);
        waitForRoute("bank/numberlist");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.buy9580_bank_array);
        // The keyword 路 leaves two branches for bank 1 in area 110105.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(search, R.id.buy9580_bank_array, 1);
        // The search screen answers with result code 998, while the region and date pickers answer
        // with 9996.
        assertEquals(998, shadowOf(search).getResultCode());
        assertEquals("中国工商银行朝阳区中山路支行", shadowOf(search).getResultIntent().getStringExtra("bankName"));
        assertEquals("001110105004", shadowOf(search).getResultIntent().getStringExtra("bankNo"));
    }

    @Test
    public void regionPickerReturnsShownProvinceAndCity() {
        loggedIn();
        Buy9580CityListDialog first = start(Buy9580CityListDialog.class);
        // No province or city is tapped, yet the result names 北京市 and 110000, so it uses the
        // province and city already shown.
        tapRow(first, R.id.buy9580_city_array3, 0);
        Intent picked = shadowOf(first).getResultIntent();
        assertEquals("北京市-北京市-东城区", picked.getStringExtra("provinceName") + "-"
                + picked.getStringExtra("cityName") + "-" + picked.getStringExtra("areaName"));
        assertEquals("110000", picked.getStringExtra("province"));

        Buy9580CityListDialog again = start(Buy9580CityListDialog.class);
        tapRow(again, R.id.buy9580_city_array1, 1);
        tapRow(again, R.id.buy9580_city_array2, 1);
        // The province is switched after a city was chosen. The result is 杭州市 (330100), not the
        // row-1 city of the old province, so the city list was refilled for 浙江省.
        tapRow(again, R.id.buy9580_city_array1, 2);
        tapRow(again, R.id.buy9580_city_array3, 1);
        picked = shadowOf(again).getResultIntent();
        assertEquals(9996, shadowOf(again).getResultCode());
        assertEquals("浙江省-杭州市-西湖区", picked.getStringExtra("provinceName") + "-"
                + picked.getStringExtra("cityName") + "-" + picked.getStringExtra("areaName"));
        assertEquals("330100", picked.getStringExtra("cityCode"));
        assertEquals("330106", picked.getStringExtra("areaCode"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void photosAreUploadedAndImageStatusMovesOn() throws Exception {
        Merchant m = certified();
        Buy9580PhotoMsgActivity photos = start(Buy9580PhotoMsgActivity.class);
        click(photos, R.id.buy9580_photo_take);
        // Submitting with no photos names the front ID photo as missing first.
        waitForToast("请上传身份证正面照片");
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        int[] views = {R.id.buy9580_photo_front, R.id.buy9580_photo_back, R.id.buy9580_photo_hand};
        for (int i = 0; i < views.length; i++) {
            // Counting before the click lets the wait below require exactly one new stored file
            // per picked photo.
            int uploads = server.files.size();
            click(photos, views[i]);
            // The click starts a content chooser for result; feeding its intent back with
            // RESULT_OK and the file's Uri stands in for the user picking the image.
            Intent chooser = shadowOf(photos).peekNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
            shadowOf(photos).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            waitFor("upload " + i, () -> server.files.size() == uploads + 1);
            // waitIdle lets the upload's follow-up work finish before the next view is clicked.
            waitIdle();
        }
        click(photos, R.id.buy9580_photo_take);
        waitForRoute("auth/certedit");
        assertEquals("照片提交成功", toast());
        assertTrue(photos.isFinishing());
        assertEquals("1", m.imgStatus);
        List<String> sent = (List<String>) m.store.get("cert.photos");
        // The merchant's cert.photos holds server file keys. The entry at index 2 maps to the 3
        // bytes written above, showing the file's content was sent unchanged.
        assertEquals(3, server.files.get(sent.get(2)).length);
    }

    @Test
    public void creditCardsAreAddedListedAndUnbound() throws Exception {
        Merchant m = certified();
        Buy9580CreditCardIndexActivity cards = start(Buy9580CreditCardIndexActivity.class);
        waitForRoute("creditcard/index");
        click(cards, R.id.buy9580_bank_add_bank);
        // The lambda's parameter type fixes T, so pick hands it the add-bank screen.
        pick(cards, (KgjAddBankActivity add) -> {
            waitForRoute("merchant/getStatus");
            // The holder name is filled in from the merchant's certified name and cannot be
            // focused, so it cannot be edited.
            assertEquals("张三", text(add, R.id.kgj_bank_name));
            assertFalse(add.findViewById(R.id.kgj_bank_name).isFocusable());
            click(add, R.id.kgj_sel_bank);
            pick(add, bank -> tapRow(bank, R.id.buy9580_bank_list, 1));
            assertEquals("中国建设银行", text(add, R.id.kgj_bank_id));
            type(add, R.id.kgj_bank_card, "6227001234567890");
            type(add, R.id.kgj_bank_mobile, "13800138000");
            click(add, R.id.kgj_add_bank);
            waitForToast("银行卡添加成功");
        });
        // row() waits until the card list, reloaded once the add-bank result comes back, shows row
        // 0.
        View card = row(cards, R.id.buy9580_card_list, 0);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.buy9580_card_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("6227001234567890", text(cards, R.id.buy9580_bank_bankCard));

        // A long press asks for confirmation. Only the positive button unbinds, after which both
        // the list and the merchant's cert.cards become empty.
        card.performLongClick();
        idle();
        assertEquals("要解绑当前信用卡吗？", dialogText());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("解绑成功");
        waitIdle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(m.list("cert.cards").isEmpty());
    }

    @Test
    public void datePickerReturnsDateToCallersRequest() throws Exception {
        // A plain Activity stands in as caller, so the request code seen is the one ToolsActivity
        // chooses (999).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsActivity.startClassNameActivityForResult(caller, "com.pelnemex.UI.Buy9580DateDialog");
        assertEquals(999, shadowOf(caller).peekNextStartedActivityForResult().requestCode);
        Buy9580DateDialog date = pick(caller, (Buy9580DateDialog d) ->
                ((DatePicker) d.findViewById(R.id.buy9580_date_picker)).updateDate(2020, 4, 9));
        assertEquals(9996, shadowOf(date).getResultCode());
        Intent picked = shadowOf(date).getResultIntent();
        assertEquals(2020, picked.getIntExtra("year", 0));
        assertEquals(5, picked.getIntExtra("month", 0));
        assertEquals(9, picked.getIntExtra("day", 0));
    }
}
