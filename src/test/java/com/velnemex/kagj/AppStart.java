/*
 * Walks the app from its launcher screen through the guide to the enroll screen, and on to
 * whatever tapping login starts, printing each screen's class and visible text. show first lets
 * pending server answers arrive, then collect walks the view tree depth first, so the printed
 * lines follow the layout's child order.
 */
package com.velnemex.kagj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.kagjmain.ui.SplashActivity;

import org.junit.Test;

/**
 * The start (README): the host's part only. Launches the app from its launcher screen against the
 * stand-in server and prints each screen reached with its visible text. Run with -Dtest=AppStart.
 */
public class AppStart extends AppDriver {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.url());
        Activity screen = start(SplashActivity.class);
        show(screen);
        // Moves the main looper's clock on two seconds so that anything the splash screen posted
        // with a delay runs before next looks for a started activity.
        later(2000);
        screen = next(screen);
        show(screen);
        // the guide: tap its page
        ((ViewPager) screen.findViewById(com.velnemex.kagjmain.R.id.kagj_second_pager)).getChildAt(0).performClick();
        screen = next(screen);
        waitIdle();
        show(screen);
        screen.findViewById(com.velnemex.kagjmain.R.id.wannoo_enroll_btn_login).performClick();
        // Tapping login may start nothing, so a null intent just ends the run, where next would
        // fail its assertion.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent != null) show(start(intent));
    }

    private static void show(Activity screen) {
        waitIdle();
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getName() + "\n" + text);
    }

    private static void collect(View view, StringBuilder into) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                into.append("   ").append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                into.append("   [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
