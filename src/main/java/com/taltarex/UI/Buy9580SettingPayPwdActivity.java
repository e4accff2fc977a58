/*
 * Changes the payment password. The user enters the old password and the new one twice. A tap on
 * the submit view runs loadData, which checks the fields in order and posts them to
 * setting/paypwd. Another view opens the payment-password recovery screen and closes this one.
 * initViews hands the activity to ToolsCertification before it looks up any fields.
 */
package com.taltarex.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.taltarex.R;
import com.vondear.rxtools.view.RxToast;

public class Buy9580SettingPayPwdActivity extends Buy9580BaseActivity {
    private EditText buy9580PassWord;
    private EditText buy9580NewPwd01;
    private EditText buy9580NewPwd02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy9580_activity_setting_pay_pwd);

        initViews();
    }

    @Override
    protected void initViews() {
        ToolsCertification.startInfoCertification(this);
        buy9580PassWord = (EditText) findViewById(R.id.buy9580_pass_word);
        buy9580NewPwd01 = (EditText) findViewById(R.id.buy9580_new_pwd01);
        buy9580NewPwd02 = (EditText) findViewById(R.id.buy9580_new_pwd02);

        findViewById(R.id.buy9580_pwd_take).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // loadData serves as the submit action here. onCreate does not call it, so nothing
                // is sent until the user taps.
                loadData();
            }
        });

        findViewById(R.id.res_pay_pwd).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(context, "com.taltarex.UI.KgjResPayPwdActivity");
                // finish removes this form, so backing out of the recovery screen does not return
                // to it.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        String passWord = buy9580PassWord.getText().toString().trim();
        String newPwd01 = buy9580NewPwd01.getText().toString().trim();
        String newPwd02 = buy9580NewPwd02.getText().toString().trim();

        // Values were trimmed above, so outer spaces never reach the server. Checks stop at the
        // first failure, so only one error toast shows.
        if (Tools.isNullString(passWord)){
            RxToast.error("请输入旧密码");
            return;
        }

        if (Tools.isNullString(newPwd01)){
            RxToast.error("请输入新密码");
            return;
        }

        if (Tools.isNullString(newPwd02)){
            RxToast.error("请确认新密码");
            return;
        }

        // The comparison is exact and case-sensitive: abc and ABC stop here with the mismatch
        // toast.
        if (!newPwd01.equals(newPwd02)){
            RxToast.error("两次输入密码不匹配");
            return;
        }

        String path = Buy9580Port.getPath("setting/paypwd");
        ToolsParams params = new ToolsParams();
        // Only the first new password is sent, as newpwd. The second one serves only the match
        // check.
        params.put("password", passWord);
        params.put("newpwd", newPwd01);
        ToolsHttp.post(path, this, params, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {
                RxToast.success("密码修改成功，请重新登陆");
            }
        });
    }
}
