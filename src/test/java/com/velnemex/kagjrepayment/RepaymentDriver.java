package com.velnemex.kagjrepayment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagj.AppDriver;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjmain.ui.KagjMainActivity;
import com.velnemex.kagjrepayment.ui.RepaymentActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import standin.StandInServer.Merchant;

/** Helpers of the repayment tests: a certified merchant, bound cards, the home, lists and pickers. */
abstract class RepaymentDriver extends AppDriver {

    /**
     * The last four digits are what the app shows of a card.
     */
    static final String CARD_A = "6222000011110001";
    static final String CARD_B = "6225880022220002";

    /** A logged-in merchant who passed the real-name check. */
    Merchant certified() {
        Merchant m = loggedIn();
        // The server and the app's stored status both say certified; the screens read the stored
        // one.
        m.infoStatus = "1";
        m.name = "张三";
        m.idCard = "110101199001011234";
        ToolsSP.putInfoStatus("1");
        return m;
    }

    /** A card already bound on the server (the first one bound is the selected one). */
    static void bound(Merchant m, String number, int bankId, int billDay, int dueDay) {
        List<Map<String, Object>> cards = m.list("repay.cards");
        // "selected" is true only for the first card of the merchant.
        cards.add(StandInServer.map("bankCard", number, "selected", cards.isEmpty(), "bankId", bankId,
                "name", m.name, "idCard", m.idCard, "mobile", "13800000000", "cvn2", "123",
                "expiry", "0929", "billDay", billDay, "dueDay", dueDay));
    }

    /** A card billed three days ago and due in twenty days: plans may start tomorrow. */
    static void bound(Merchant m, String number, int bankId) {
        LocalDate today = LocalDate.now();
        bound(m, number, bankId, today.minusDays(3).getDayOfMonth(), today.plusDays(20).getDayOfMonth());
    }

    /** Calls the stand-in as the app does (a form POST with the token); true when it answers code 0. */
    static boolean call(String route, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", ToolsSP.getToken());
        // Fields come in name and value pairs; a last unpaired name is ignored.
        for (int i = 0; i + 1 < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.url() + "/" + route).post(form.build()).build();
        // The check is a text match on the body, not a JSON parse.
        return new OkHttpClient().newCall(request).execute().body().string().contains("\"code\":0");
    }

    static void clearRequests() {
        synchronized (server.requests) {
            server.requests.clear();
        }
    }

    /** The requests of the route since the last clearRequests. */
    static String requests(String route) {
        StringBuilder found = new StringBuilder();
        synchronized (server.requests) {
            // The trailing space keeps "repay/index" from matching "repay/indexmore".
            for (String r : server.requests) if (r.startsWith(route + " ")) found.append(r).append('\n');
        }
        return found.toString();
    }

    /** The main screen's centre button opens the repayment home, which loads the index and grid. */
    RepaymentActivity openHome() throws Exception {
        // Cleared first, so requests() sees only what this opening sends.
        clearRequests();
        KagjMainActivity main = start(KagjMainActivity.class);
        click(main, com.velnemex.kagjmain.R.id.wannoo_main_bottom_btn_center);
        RepaymentActivity home = next(main);
        waitForRoute("repay/indexmore");
        return home;
    }

    static ShadowActivity.IntentForResult startedForResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Row `position` of a list, laid out on a tall screen (which also binds its last rows). */
    static View row(RecyclerView list, int position) {
        // Fixed 1080 wide, up to 4000 high: tall enough to bind rows near the end, which can load
        // the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static RecyclerView grid(Activity home) {
        return (RecyclerView) home.findViewById(R.id.wannoo_repayment_choice_recycler);
    }

    /** Opens a date picker and sets the date in it; returns the picker, still open. */
    static DatePickerDialog picker(Activity a, int buttonId, LocalDate date) {
        click(a, buttonId);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months start at 0, so May is 4.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return picker;
    }

    static void pick(Activity a, int buttonId, LocalDate date) {
        // Confirming sets the date on the screen; idle lets it apply.
        picker(a, buttonId, date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
