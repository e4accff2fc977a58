/*
 * Disables a TextView for a given number of seconds, showing the remaining seconds on each tick,
 * then re-enables it with a resend label.
 */
package com.velnemex.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 文本配置相关
 *
 */

public class ToolsText {
    private ToolsText() {
    }

    /**
     * 倒计时，防误点
     *
     * @param view      控件view
     * @param leftTimer 倒计时时长 s
     */
    public static final void countdownText(final TextView view, long leftTimer) {

        view.setEnabled(false);
        // leftTimer is in seconds, so 60 gives 60000 ms with a tick every 1000 ms. onTick
        // truncates, so 59999 ms remaining shows 59秒.
        CountDownTimer mTimer = new CountDownTimer((1000 * leftTimer), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新发送");
            }
        };
        mTimer.start();
    }
}
