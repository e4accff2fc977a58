/*
 * Collects a phone number, SMS code, password and invite value and posts them to merchant/register
 * together with the stored merchant key. The code button starts a 60-second countdown and requests
 * the SMS in the same click. After a successful registration it returns the phone and password to
 * the caller with result code 992 and closes, which lets the login screen fill in its fields.
 */
package com.callalio.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalio.publics.R;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsSP;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

public class Buy9580RegisterActivity extends Buy9580BaseActivity {

    private EditText buy9580Phone;
    private EditText buy9580EditCode;
    private EditText buy9580Psd;
    private EditText buy9580Invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_register);
        initViews();
    }

    @Override
    protected void initViews() {

        final TextView buy9580Code = (TextView)findViewById(R.id.buy9580_code);
        buy9580Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs 60*1000 ms in 1000 ms steps, which is sixty one-second ticks; it starts at
                // click time, before the server answers the SMS request.
                RxTool.countDown(buy9580Code,60*1000, 1000, "获取验证码");
                sendRegSms();
            }
        });

        buy9580Phone = (EditText) findViewById(R.id.buy9580_phone);
        buy9580EditCode = (EditText) findViewById(R.id.buy9580_edit_code);
        buy9580Psd = (EditText) findViewById(R.id.buy9580_password);
        buy9580Invite = (EditText) findViewById(R.id.buy9580_invite_phone);

        findViewById(R.id.buy9580_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /** 发送注册短信(验证码) */
    private void sendRegSms() {
        String path = Buy9580Port.getPath("sms/regsms/");
        ToolsParams params = new ToolsParams();
        // The number is read when the button is clicked, so the value in the field at that moment
        // is the one sent.
        params.put("mobile",buy9580Phone.getText().toString().trim());
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                RxToast.info("短信发送成功。。。");
            }
        });
    }

    @Override
    protected void loadData() {
        // Declared final so the success callback can hand these same trimmed values back to the
        // login screen.
        final String phone = buy9580Phone.getText().toString().trim();
        final String psd = buy9580Psd.getText().toString().trim();

        ToolsParams params = new ToolsParams();
        params.put("mobile",phone);
        params.put("password",psd);
        params.put("mchkey", ToolsSP.getMchKey());
        params.put("code",buy9580EditCode.getText().toString().trim());
        // The invite field is sent trimmed, as typed, even when it is empty.
        params.put("invite",buy9580Invite.getText().toString().trim());

        String path = Buy9580Port.getPath("merchant/register");
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("psd", psd);
                // 992 is the result code the login screen checks alongside its request code 993;
                // closing any other way leaves its fields unchanged.
                setResult(992,intent);
                finish();
            }
        });

    }


}
