/*
 * Builds the settings menu. Logout opens a dialog through ToolsDialog, and the password, payment
 * password and about rows each start an activity named by its full class name. The app version
 * name is shown in parentheses on the version label. No data is fetched for this screen.
 */
package com.taltarex.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.base.Buy9580BaseActivity;
import com.common.dialog.ToolsDialog;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.taltarex.R;

public class Buy9580SettingActivity extends Buy9580BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_setting);

        initViews();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.buy9580_logout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ToolsDialog.showLogOutDialog(context);
            }
        });

        findViewById(R.id.buy9580_setting_pwd).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Targets are given as class-name strings, so renaming or moving a target class
                // means updating these strings too. The compiler cannot catch a mismatch.
                ToolsActivity.startClassNameActivity(context, "com.taltarex.UI.Buy9580SettingPwdActivity");
            }
        });

        findViewById(R.id.buy9580_setting_pay_pwd).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(context, "com.taltarex.UI.Buy9580SettingPayPwdActivity");
            }
        });

        findViewById(R.id.buy9580_about_index).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(context, "com.taltarex.UI.Buy9580SettingAboutActivity");
            }
        });

        TextView buy9580Version = (TextView) findViewById(R.id.buy9580_version);
        // Example: a version name of 1.2.0 displays as (1.2.0).
        buy9580Version.setText("(" + Tools.getAppVersionName(Buy9580SettingActivity.this) + ")");
    }

    @Override
    protected void loadData() {

    }
}
