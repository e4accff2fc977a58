/*
 * Shows a launch screen for a short delay, then opens the main screen if a token is saved. Without
 * a token it opens a guide screen for one specific package name, or the enrollment screen for any
 * other. If the app is already in the foreground, the screen closes at once and routes nowhere.
 * The delayed routing task and onDestroy share one Handler, so destroying the screen cancels the
 * pending route.
 */
package com.velnemex.kagjmain.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.velnemex.kagjbase.base.KBaseApplication;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.tools.ToolsPackage;

/**
 * App启动页
 */
public class SplashActivity extends AppCompatActivity {

    private static final int sleepTime = 2000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent flags are added before super.onCreate, and only on API 19 and above,
        // where these flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);

        // When isAppForeground reports true, the screen finishes without scheduling any
        // navigation.
        if (KBaseApplication.isAppForeground()) {
            finish();
        } else {
            Runnable runnable = new Runnable() {
                public void run() {
                    toNextActivity();
                }
            };
            // The splash stays up for sleepTime ms (2000 ms) before moving on. The delayed post is
            // dropped if the screen is destroyed first, e.g. by back.
            handler.postDelayed(runnable, sleepTime);
        }
    }

    private void toNextActivity() {
        // A missing or empty saved token counts as signed out.
        if (!TextUtils.isEmpty(ToolsSP.getToken())) {
            startActivity(new Intent(this, KagjMainActivity.class));
        } else {
            String packageName = ToolsPackage.getPackageName(this);
            if ("com.velnemex.kagjyk".equals(packageName)) {
                startActivity(new Intent(this, KagjGuideActivity.class));
            } else {
                startActivity(new Intent(this, EnrollActivity.class));
            }
        }
        // Finishing after starting the next screen removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the routing task.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations turns off the transition on every finish, including the one
        // after routing.
        overridePendingTransition(0, 0);
    }

}
