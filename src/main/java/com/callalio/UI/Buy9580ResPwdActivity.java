/*
 * Resets a merchant password. An SMS code is requested for the entered phone, then the phone, new
 * password and code are posted to merchant/respwd. The new password must be typed the same way
 * twice before any request is sent. On success the password returned by the server is saved to
 * preferences, where the login screen reads it to prefill its field, and the screen closes.
 */
package com.callalio.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalio.info.Buy9580InfoResPwd;
import com.callalio.publics.R;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.Tools;
import com.common.tools.ToolsSP;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

public class Buy9580ResPwdActivity extends Buy9580BaseActivity {

    private EditText buy9580Phone;
    private EditText buy9580EditCode;
    private EditText buy9580Psd1;
    private EditText buy9580Psd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_res_pwd);
        initViews();
    }

    @Override
    protected void initViews() {
        buy9580Phone = (EditText) findViewById(R.id.buy9580_phone);
        buy9580EditCode = (EditText) findViewById(R.id.buy9580_edit_code);
        buy9580Psd1 = (EditText) findViewById(R.id.buy9580_password1);
        buy9580Psd2 = (EditText) findViewById(R.id.buy9580_password2);

        final TextView buy9580Code = (TextView) findViewById(R.id.buy9580_code);
        buy9580Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field blocks the request; the number's format is not checked here.
                String mobile = buy9580Phone.getText().toString();
                if (Tools.isNullString(mobile)) {
                    RxToast.warning("请输入正确号码");
                }else{
                    // The 60-second countdown in one-second steps starts only when a number is
                    // present, together with the SMS request.
                    RxTool.countDown(buy9580Code,60*1000, 1000, "获取验证码");
                    sendResPwdSms();
                }
            }
        });

        findViewById(R.id.buy9580_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /** 发送找回密码短信(验证码) */
    private void sendResPwdSms() {
        String path = Buy9580Port.getPath("sms/respwdsms/");
        ToolsParams params = new ToolsParams();
        params.put("mobile",buy9580Phone.getText().toString().trim());
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
            }
        });
    }
    @Override
    protected void loadData() {
        final String phone = buy9580Phone.getText().toString().trim();
        String psd = buy9580Psd1.getText().toString().trim();
        String psd2 = buy9580Psd2.getText().toString().trim();

        // The two entries are compared after trimming, so "abc " and "abc" count as equal, and two
        // empty fields also match; a mismatch only shows an error and sends nothing.
        if (psd.equals(psd2)){
            ToolsParams params = new ToolsParams();
            params.put("mobile",phone);
            params.put("password",psd);
            params.put("code",buy9580EditCode.getText().toString().trim());

            String path = Buy9580Port.getPath("merchant/respwd");
            ToolsHttp.post(path, this, params, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    Buy9580InfoResPwd infoResPwd = GSON.fromJson(data, Buy9580InfoResPwd.class);
                    // Stores the password value from the server's response, not the typed text.
                    // Because a stored password makes the login checkbox start checked, the next
                    // login screen also shows it as remembered.
                    ToolsSP.putPsd(infoResPwd.getPassword());
                    finish();
                }
            });
        }else{
            RxToast.error("两次密码输入不一致。。。");
        }
    }

}
