/* Stand-in for RxTools' RxTool (com.vondear.rxtools), which no registry here serves: keeps the app context;
 * countDown runs a CountDownTimer on a TextView (e.g. a "send code" button). */
package com.vondear.rxtools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class RxTool {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * This stub returns null before init, unlike RxTools, whose RxTool.getContext throws until
     * init runs.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Disables textView and shows the remaining whole seconds ("59秒") every interval ms; after
     * waitTime ms it shows hint again and is enabled.
     */
    public static CountDownTimer countDown(final TextView textView, long waitTime, long interval, final String hint) {
        textView.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(hint);
            }
        };
        timer.start();
        return timer;
    }
}
