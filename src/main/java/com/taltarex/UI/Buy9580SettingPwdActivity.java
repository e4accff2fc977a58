/*
 * Changes the login password. loadData runs from the submit view and trims the old password and
 * both entries of the new one. It stops with an error toast at the first empty field or on a
 * mismatch, then posts the old and new values to setting/pwd. On success it shows a toast asking
 * the user to log in again and starts the main activity by class name, passing an extra.
 */
package com.taltarex.UI;

import android.content.Intent;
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
import com.taltarex.R;
import com.vondear.rxtools.view.RxToast;

public class Buy9580SettingPwdActivity extends Buy9580BaseActivity {
    private EditText buy9580PassWord;
    private EditText buy9580NewPwd01;
    private EditText buy9580NewPwd02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy9580_activity_setting_pwd);

        initViews();
    }

    @Override
    protected void initViews() {
        buy9580PassWord = (EditText) findViewById(R.id.buy9580_pass_word);
        buy9580NewPwd01 = (EditText) findViewById(R.id.buy9580_new_pwd01);
        buy9580NewPwd02 = (EditText) findViewById(R.id.buy9580_new_pwd02);

        findViewById(R.id.buy9580_pwd_take).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Submission goes through loadData. onCreate never calls it, so no request is sent
                // before the tap.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        String passWord = buy9580PassWord.getText().toString().trim();
        String newPwd01 = buy9580NewPwd01.getText().toString().trim();
        String newPwd02 = buy9580NewPwd02.getText().toString().trim();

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

        // Example: new1 and new1 pass, while new1 and New1 stop here.
        if (!newPwd01.equals(newPwd02)){
            RxToast.error("两次输入密码不匹配");
            return;
        }

        String path = Buy9580Port.getPath("setting/pwd");
        ToolsParams params = new ToolsParams();
        params.put("password", passWord);
        // newPwd02 is not sent, since it exists only for the equality check above.
        params.put("newpwd", newPwd01);
        ToolsHttp.post(path, this, params, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {
                RxToast.success("密码修改成功，请重新登陆");
                Intent intent = new Intent();
                // The extra uses the key wannooData with the int 1. The target is named only by a
                // string, so neither the class name nor the key is checked at compile time.
                intent.putExtra("wannooData", 1);
                ToolsActivity.startClassNameActivity(context, intent, "com.velnemex.kagjmain.ui.KagjMainActivity");
            }
        });
    }
}
