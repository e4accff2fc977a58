/*
 * Displays the about page and, right after the layout is set, sends a POST to the about/index path
 * built by Buy9580Port.getPath.
 */
package com.taltarex.UI;

import android.os.Bundle;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.taltarex.R;

public class Buy9580SettingAboutActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy9580_activity_setting_about);

        initViews();
    }

    @Override
    protected void initViews() {
        // Loading is started from initViews, so the request fires once on each onCreate.
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("about/index");
        ToolsHttp.post(path, this, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {

            }
        });
    }
}
