/*
 * Phone-and-password login that needs the server key passed in as the "wannooData" extra; without
 * it, onCreate goes straight to showDataErrorMustFinish and builds no views. With the key, the
 * fields are filled from the intent, or else from the stored phone. The inputs are checked
 * locally, and btnLogin posts phone, password and key to the login endpoint. A successful reply
 * stores phone, token and profile values, sets the LOGIN result that EnrollActivity passes on, and
 * opens KagjMainActivity.
 */
package com.velnemex.kagjmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsKeyboard;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjmain.R;
import com.velnemex.kagjmain.info.Buy9580InfoLogin;
import com.velnemex.kagjmain.port.PortMain;
import com.velnemex.tools.ToolsPackage;

public class LoginActivity extends KBaseActivity {
    private View mBtnPhoneClean;
    private EditText mEditPhone;
    private EditText mEditPassword;
    private View btnLogin;
    private ToolsKeyboard keyboard;
    /**
     * Key from the launching screen, sent with every login request.
     */
    private String strMchkey;

    @Override
    public void finish() {
        super.finish();
        // keyboard is only created when the key is present; the error path finishes without one.
        if (keyboard != null) keyboard.hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_login);
        ToolsStatus.setStatusTranslucent(this);
        strMchkey = getIntent().getStringExtra("wannooData");
        if (TextUtils.isEmpty(strMchkey)) {
            showDataErrorMustFinish();
        } else {
            // The keyboard helper and the views are made only on this branch, so every listener
            // below can assume they exist.
            keyboard = new ToolsKeyboard(this);
            initView();
            initData();
        }
    }

    private void initData() {
        // A phone and password passed in by the caller win; the stored phone is used only when no
        // phone was passed.
        boolean phoneFilled = setPhoneAndPassword(getIntent());
        if (!phoneFilled) {
            String phone = ToolsSP.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                mEditPhone.setText(phone);
                // setText fires the watcher, which makes the clear button visible, so it is hidden
                // again here because focus goes to the password field.
                mBtnPhoneClean.setVisibility(View.INVISIBLE);
                mEditPassword.requestFocus();
            }
        }
    }

    // 是否包含手机号码
    private boolean setPhoneAndPassword(Intent data) {
        // A password is copied even when no phone is present, but only the phone decides the
        // return value.
        String strPassword = data.getStringExtra("strPassword");
        if (!TextUtils.isEmpty(strPassword)) {
            mEditPassword.setText(strPassword);
        }
        boolean hasPhone = false;
        String strPhone = data.getStringExtra("strPhone");
        if (!TextUtils.isEmpty(strPhone)) {
            mEditPhone.setText(strPhone);
            hasPhone = true;
        }
        return hasPhone;
    }

    private void initView() {
        setTitleText("");
        // 点击空白处隐藏键盘
        findViewById(R.id.wannoo_login_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.hideKeyboard();
            }
        });

        // 账号
        mEditPhone = (EditText) findViewById(R.id.wannoo_login_phone);
        mBtnPhoneClean = findViewById(R.id.wannoo_login_phone_clean);
        mBtnPhoneClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPhone.setText("");
            }
        });

        // 密码
        mEditPassword = (EditText) findViewById(R.id.wannoo_login_password);

        // 忘记密码
        View btnForget = findViewById(R.id.wannoo_login_forget_btn);

        // 登录
        btnLogin = findViewById(R.id.wannoo_login_btn);

        // 账号 编辑框观察
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; the focus listener below
                // also requires focus.
                mBtnPhoneClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // 账号 焦点观察
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBtnPhoneClean.setVisibility(hasFocus && mEditPhone.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // 密码 编辑键
        mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO action triggers login, yet returning true consumes every editor
                // action on this field.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnLogin.performClick();
                }
                return true;
            }
        });
        String packageName = ToolsPackage.getPackageName(this);
        if ("com.velnemex.kagjyk".equals(packageName)) {
            findViewById(R.id.kagj_logo).setVisibility(View.INVISIBLE);
        }
        // 忘记密码 按钮
        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnForget();
            }
        });

        // 登录 按钮
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SkipResult.isSuccess(resultCode) && data != null) {
            // A successful return from RegisterActivity, opened by btnForget, can fill the fields
            // again with a phone and password.
            setPhoneAndPassword(data);
        }
    }

    // 忘记密码
    private void btnForget() {
        // Password reset reuses RegisterActivity with no extras, so unlike EnrollActivity it
        // passes no key.
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        startActivityForResult(intent, SkipRequest.REQUEST);
    }

    /**
     * Returns the trimmed text only when it is exactly 11 characters. For example, an entry with
     * spaces around 11 digits passes after trimming, while a 10-character entry sets an error,
     * focuses the field and returns null.
     */
    public String getPhone(EditText edit) {
        String phone = edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            edit.setError("请输入正确的电话号码");
            edit.requestFocus();
            return null;
        }
        edit.setError(null);
        return phone;
    }

    // 登录
    private void btnLogin() {
        // 账号
        final String strPhone = getPhone(mEditPhone);
        if (TextUtils.isEmpty(strPhone)) {
            return;
        }

        // 密码
        final String strPassword = mEditPassword.getText().toString().trim();
        // A password shorter than 6 characters after trimming is rejected here, before any
        // request.
        if (TextUtils.isEmpty(strPassword) || strPassword.length() < 6) {
            mEditPassword.setError("请正确设置密码");
            mEditPassword.requestFocus();
            return;
        }
        mEditPassword.setError(null);

        ToolsMap map = new ToolsMap();
        map.put("mobile", strPhone);
        map.put("password", strPassword);
        map.put("mchkey", strMchkey);

        ToolsHttp.post(context, PortMain.LOGIN, map, new HttpCallback<Buy9580InfoLogin>() {
            @Override
            public void onSuccess(int code, String msg, Buy9580InfoLogin data) {
                // A success without a payload shows a hint and keeps the user here with nothing
                // stored.
                if (data == null) {
                    ToolsDialog.showHintDialog(context, "数据出了点问题！请稍后重试。");
                    return;
                }
                // Setting LOGIN before finishing lets EnrollActivity see it in onActivityResult
                // and close itself. The token saved next is the one KagjMainActivity clears on
                // TIMEOUT or LOGOUT.
                setResult(SkipResult.LOGIN);
                // 保存账号
                com.common.tools.ToolsSP.putPhone(strPhone);
                // 保存登录凭证
                ToolsSP.putToken(data.getAccess_token());
                // 保存个人信息
                initProfile(data.getProfile());
                // 跳转到首页
                toMainActivity();
            }
        });
    }

    private void toMainActivity() {
        startActivity(new Intent(context, KagjMainActivity.class));
        // Finishing takes login off the back stack once the main screen is open.
        finish();
    }

    private void initProfile(Buy9580InfoLogin.ProfileBean profile) {
        // Adding an empty string stores each profile value as text; mchid is the value
        // KagjMainActivity reads to log into push.
        ToolsSP.putMchid(profile.getMchid() + "");
        ToolsSP.putInfoStatus(profile.getInfoStatus() + "");
        ToolsSP.putImageStatus(profile.getImgStatus() + "");
    }
}
