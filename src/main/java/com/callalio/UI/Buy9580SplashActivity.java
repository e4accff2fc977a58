/*
 * Fetches the merchant key by posting os=android to secret/mchkey and saves it to preferences for
 * the login and register requests. After a one-second delay it opens the login screen and closes
 * itself. The delay is started only from the success callback, so the login screen opens only
 * after the key request succeeds.
 */
package com.callalio.UI;

import android.os.Bundle;

import com.callalio.info.Buy9580InfoMchKey;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.ToolsCallBack;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsSP;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

public class Buy9580SplashActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        ToolsParams toolsParams = new ToolsParams();
        toolsParams.put("os","android");
        onPost(Buy9580Port.getPath("secret/mchkey"), toolsParams, new ToolsCallBack() {
            @Override
            public void onSuccess(JsonObject data) {
                // Parsed with a new Gson instance straight from the JsonObject that the callback
                // supplies.
                Buy9580InfoMchKey infoMchKey = new Gson().fromJson(data, Buy9580InfoMchKey.class);
                ToolsSP.putMchKey(infoMchKey.getMchkey());
                // 启动页面
                initSplash();
            }
        });
    }

    private void initSplash() {
        // The timer runs the task once, on its own thread, 1000 ms after scheduling.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ToolsActivity.startClassNameActivity(context,"com.callalio.UI.Buy9580LoginActivity");
                finish();
                // Cancelling after the single run stops the timer's thread.
                timer.cancel();
            }
        };
        //延时1秒
        timer.schedule(task,1000);
    }

}
