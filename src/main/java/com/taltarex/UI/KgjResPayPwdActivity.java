/*
 * Resets the payment password through SMS. A tap on the SMS view starts a countdown on that label
 * and requests a code for the entered phone number. Any other click handled here submits the
 * phone, new password and code, but only when all three fields are filled. KgjBaseActivity
 * supplies the layout hook, initView and the clickListener hook that both registered views use.
 */
package com.taltarex.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.KgjBaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.taltarex.R;
import com.velnemex.tools.ToolsEdit;
import com.velnemex.tools.ToolsText;
import com.velnemex.tools.ToolsToast;

/**
 * 功能：找回支付密码
 */
public class KgjResPayPwdActivity extends KgjBaseActivity {

    private EditText phone;
    private EditText pwd;
    private EditText sms;

    private TextView resPaySms;

    /**
     * Countdown length passed to ToolsText.countdownText each time the SMS view is tapped.
     */
    private long waitTime = 60;

    @Override
    protected int getLayout() {
        return R.layout.kgj_res_pay_pwd_activity;
    }

    @Override
    protected void initView() {
        setKgjTitle("找回支付密码");
        findViewById(R.id.reset).setOnClickListener(this);
        resPaySms = (TextView) findViewById(R.id.res_pay_sms);
        resPaySms.setOnClickListener(this);
        phone = (EditText) findViewById(R.id.input_phone);
        sms = (EditText) findViewById(R.id.input_sms);
        pwd = (EditText) findViewById(R.id.input_pwd);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void clickListener(View v) {
        // super runs first, so the base class's own click handling still happens before this
        // screen's branches.
        super.clickListener(v);
        if (v.getId() == R.id.res_pay_sms) {
            // The countdown starts before the request is sent and does not depend on whether the
            // request succeeds.
            ToolsText.countdownText(resPaySms, waitTime);
            ToolsParams toolsParams = new ToolsParams();
            toolsParams.put("mobile", ToolsEdit.getText(phone));
            initResPayPwdSms(toolsParams);
        } else if (ToolsEdit.isNotEmpty(phone) && ToolsEdit.isNotEmpty(sms) && ToolsEdit.isNotEmpty(pwd)) {
            ToolsParams toolsParams = new ToolsParams();
            toolsParams.put("mobile", ToolsEdit.getText(phone));
            toolsParams.put("password", ToolsEdit.getText(pwd));
            toolsParams.put("code", ToolsEdit.getText(sms));
            initResPayPwd(toolsParams);
        }
    }


    private void initResPayPwdSms(ToolsParams toolsParams) {
        String path = Buy9580Port.getPath("sms/respaypwdsms");
        ToolsHttp.post(path, this, toolsParams, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                ToolsToast.showToast("短信发送成功，请注意查收...");
            }
        });
    }

    private void initResPayPwd(ToolsParams toolsParams) {
        String path = Buy9580Port.getPath("setting/respaypwd");
        ToolsHttp.post(path, this, toolsParams, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                ToolsToast.showToast("密码重置成功");
                // finish runs only inside onSuccess, so the screen stays open with its inputs
                // unless the reset succeeds.
                finish();
            }
        });
    }

}
