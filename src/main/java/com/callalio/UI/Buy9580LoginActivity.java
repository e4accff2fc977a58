/*
 * Drives the merchant sign-in screen. It prefills the phone and password fields from saved
 * preferences and posts them to the merchant/login endpoint. On success it stores the returned
 * token and profile values, opens the main screen and closes itself. The remember checkbox
 * decides, before the request is sent, whether the typed password is saved or cleared.
 * Registration is launched for a result so that a successful sign-up fills both fields here, while
 * password recovery is started by class name with no result, and the back key shows an exit dialog
 * instead of leaving.
 */
package com.callalio.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velnemex.kagjmain.info.Buy9580InfoLogin;
import com.callalio.publics.R;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.dialog.ToolsDialog;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsSP;

import java.util.HashSet;

public class Buy9580LoginActivity extends Buy9580BaseActivity {

    /**
     * When checked, the password is saved to preferences at login; when unchecked, any saved
     * password is removed.
     */
    private CheckBox buy9580Check;
    private EditText buy9580Phone;
    private EditText buy9580PassWord;
    private View buy9580Login;
    private View buy9580ResPwd;
    private View buy9580Register;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_login);
        initViews();
    }

    @Override
    protected void initViews() {
        buy9580Check = (CheckBox) findViewById(R.id.buy9580_check);
        buy9580Phone = (EditText) findViewById(R.id.buy9580_phone);
        buy9580PassWord = (EditText) findViewById(R.id.buy9580_password);
        buy9580Login = findViewById(R.id.buy9580_login);
        buy9580ResPwd = findViewById(R.id.buy9580_res_pwd);
        buy9580Register = findViewById(R.id.buy9580_register);

        // A saved non-empty password means the user opted in earlier, so the box starts checked;
        // an empty or missing one leaves it unchecked.
        buy9580Check.setChecked(!Tools.isNullString(ToolsSP.getPsd()));

        initClickListener();

        // Runs after the views are bound, because it writes into the phone and password fields
        // found above.
        writeUserData();

    }

    private void writeUserData() {
        String phone = ToolsSP.getPhone();
        String psd = ToolsSP.getPsd();
        // An empty stored value gets a hint instead of text, so the field stays blank for typing.
        if (Tools.isNullString(phone)) {
            buy9580Phone.setHint("手机号");
        } else {
            buy9580Phone.setText(phone);
        }
        if (Tools.isNullString(psd)) {
            buy9580PassWord.setHint("密码");
        }else{
            buy9580PassWord.setText(psd);
        }
    }

    /**点击事件*/
    private void initClickListener(){
        // 登录
        buy9580Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 立即注册
        buy9580Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,Buy9580RegisterActivity.class);
                // Request code 993 is matched in onActivityResult together with result code 992,
                // which the registration screen sets only after the server accepts the sign-up.
                startActivityForResult(intent,993);
            }
        });
        // 找回密码
        buy9580ResPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started by class name with no result expected, so nothing on this screen changes
                // when recovery finishes.
                ToolsActivity.startClassNameActivity(context,"com.callalio.UI.Buy9580ResPwdActivity");
            }
        });
    }

    /** 登录请求 */
    @Override
    protected void loadData() {
        final String phone = buy9580Phone.getText().toString().trim();
        final String psd = buy9580PassWord.getText().toString().trim();
        // The phone is saved on every attempt, before the server answers, so it is prefilled next
        // time even if this login fails.
        ToolsSP.putPhone(phone);

        if (buy9580Check.isChecked()){
            ToolsSP.putPsd(psd);
        }else{
            // Removal happens only when something is stored, so unchecking the box clears a
            // password remembered earlier.
            if (!Tools.isNullString(ToolsSP.getPsd())){
                ToolsSP.remove(ToolsSP.PSD);
            }
        }
        ToolsParams params = new ToolsParams();
        params.put("mobile", phone);
        params.put("password", psd);
        // The merchant key is the value stored by the splash screen's secret/mchkey request.
        params.put("mchkey", ToolsSP.getMchKey());
        String path = Buy9580Port.getPath("merchant/login");
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // The parsed response feeds both the push alias step and the stored session
                // values, and the main screen opens only after both have run.
                Buy9580InfoLogin infoLogin = GSON.fromJson(data, Buy9580InfoLogin.class);
                // 极光推送别名
                initJPush(infoLogin.getProfile());
                // 用户信息初始化
                initProfile(infoLogin);
                // 启动主页面
                toMainActivity();
            }

        });
    }

    /** 用户信息 */
    private void initProfile(Buy9580InfoLogin infoLogin) {
        // 用户令牌
        ToolsSP.putToken(infoLogin.getAccess_token());
        // Each status and the id are turned into text by string concatenation before storing, for
        // example an id of 42 is stored as "42".
        Buy9580InfoLogin.ProfileBean profile = infoLogin.getProfile();
        // 图片上传状态
        ToolsSP.putImageStatus(profile.getImgStatus()+"");
        // 商户信息状态
        ToolsSP.putInfoStatus(profile.getInfoStatus()+"");
        // 用户审核状态
        ToolsSP.putStatus(profile.getStatus()+"");
        // 商户ID
        ToolsSP.putMchID(profile.getId()+"");

    }

    /** 极光推送 id:手机号 */
    private void initJPush(Buy9580InfoLogin.ProfileBean profile) {
        String mobile = profile.getMobile();
        HashSet<String> set = new HashSet<>();
        set.add(mobile);
    }

    /** 成功登录后，跳转主页面 */
    private void toMainActivity() {
        ToolsActivity.startClassNameActivity(context,"com.home.UI.Buy9580MainActivity");
        // Finishing removes the login screen from the back stack, so pressing back on the main
        // screen does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish, leaving the choice to
        // the exit dialog; every other key gets normal handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            ToolsDialog.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Cancelling registration with back returns a different result
        // code, so the fields keep what they held before.
        if (993==requestCode && 992==resultCode){
            String phone = data.getStringExtra("phone");
            String passWord = data.getStringExtra("psd");
            buy9580Phone.setText(phone);
            buy9580PassWord.setText(passWord);
        }
    }
}
