package com.velnemex.kagj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseApplication;
import com.velnemex.kagjbase.tools.save.ToolsSP;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app against the stand-in server (started per test class, pointed at by kagj.server)
 * and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    /**
     * Shared by every test of the class; a test that restarts the server replaces it, so hold no
     * other reference to it.
     */
    protected static StandInServer server;
    /**
     * Added into newPhone so two calls in the same microsecond still give different numbers.
     */
    private static int phones = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. kagj.server is set before any activity is
        // built, so the app's first request already goes here.
        server = new StandInServer().start(0);
        System.setProperty("kagj.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later test class without a server can't pick up the address of a stopped
        // one.
        System.clearProperty("kagj.server");
    }

    @Before
    public void resetApp() {
        // The flag outlives a single test, so each test resets it and doesn't depend on the order
        // tests run in.
        KBaseApplication.setIsAppForeground(false);
    }

    /** A phone number no test has used yet. */
    protected static synchronized String newPhone() {
        // Microseconds plus the counter, kept to the last eight digits. For example 1234567890123
        // µs with counter 0 gives 67890123, so the number is "13967890123".
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000L);
    }

    /** A merchant of the stand-in server, logged in as the login screen would leave it. */
    protected StandInServer.Merchant loggedIn() {
        StandInServer.Merchant m = server.addMerchant(newPhone(), "secret1", null);
        // Saves what a successful login saves, so screens that read these values open without
        // going through the login screen.
        ToolsSP.putToken(server.login(m));
        ToolsSP.putMchid(m.id);
        ToolsSP.putInfoStatus(m.infoStatus);
        ToolsSP.putImageStatus(m.imgStatus);
        com.common.tools.ToolsSP.putPhone(m.phone);
        return m;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The unchecked cast means a wrong T only fails where the caller assigns the result.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Follows the activity that `from` started last. */
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Reading the intent removes it, so a second next() on the same start fails this assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        return start(intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (answers from the server come on a thread). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The ten-second limit is wall-clock time. The main looper is paused, so callbacks posted
        // from network threads run only when idle() is called here.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the server has answered the request of this route. */
    protected static void waitForRoute(String route) {
        waitFor(route, () -> {
            synchronized (server.requests) {
                // The trailing space keeps "spread/idx" from matching a longer route. The list is
                // locked while streamed because requests are added to it while the app runs.
                return server.requests.stream().anyMatch(r -> r.startsWith(route + " "));
            }
        });
        // A logged request doesn't mean its answer reached the UI; the idle rounds let the
        // callback run.
        waitIdle();
    }

    /** Lets the answers in flight arrive: idles a few rounds with short pauses. */
    protected static void waitIdle() {
        // 30 rounds of at least 10 ms each, so at least about 300 ms of real time.
        for (int i = 0; i < 30; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static int seen(String route) {
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(r -> r.startsWith(route + " ")).count();
        }
    }

    /** Does something that sends route, and lets its answer arrive. */
    protected static void answered(String route, Runnable action) {
        // Counting first makes the wait pass only on a new request, even when the route was
        // answered earlier in the test.
        int before = seen(route);
        action.run();
        waitFor(route, () -> seen(route) > before);
        waitIdle();
    }

    /** The item view at an adapter position of the list listId under root, laid out on a tall screen. */
    protected static View item(View root, int listId, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        // An exact 6000-pixel height lays out many rows at once. A position that still doesn't fit
        // has no view holder, and the line below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a SwipeRefreshLayout down: its refresh listener runs. */
    protected static void pull(View swipe) throws Exception {
        // Reaches the library's private field. The spinner isn't shown; only the listener is
        // called.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        // performClick returns false when the view has no click listener, so a view without a
        // handler fails here.
        assertTrue(v.performClick());
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog, or null when none is showing. */
    protected static String dialogText() {
        Dialog d = dialog();
        // A dismissed dialog stays the latest one; checking isShowing makes this null once it has
        // closed.
        if (d == null || !d.isShowing()) return null;
        TextView message = (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest alert dialog. */
    protected static void dialogButton(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        // Idles so that whatever the button's handler posts runs before the test goes on.
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
