/*
 * Runs one form for both registration and password reset. Reset mode applies when the launching
 * intent carries no wannooData string, and registration mode applies otherwise. The user first
 * requests an SMS code, confirmed by a dialog, which starts a countdown on the code button through
 * a Runnable that reposts itself on the shared Handler. The user then submits phone, password and
 * code; registration also sends mchkey and an optional invite code. On success the phone and
 * password go back to the caller with SkipResult.SUCCESS, and the screen closes once the hint
 * dialog is dismissed.
 */
package com.velnemex.kagjmain.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallbackNull;
import com.velnemex.kagjbase.tools.ToolsKeyboard;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjmain.R;

/**
 * 注册
 */
public class RegisterActivity extends KBaseActivity {

    private EditText        mEditPhone;     // 手机号
    private EditText        mEditNote;      // 短信验证码
    private TextView        mBtnNote;       // 获取短信验证码
    private EditText        mEditPassword;  // 密码
    private EditText        mEditInvite;    // 邀请码

    /**
     * True when wannooData was missing or empty. It selects the title, both endpoints, the submit
     * button text and which field's Done key submits.
     */
    private boolean         isForget;       // 是否是忘记密码
    /**
     * Sent as mchkey only in registration mode.
     */
    private String          strMchkey;      // mchkey

    private Handler         handler = new Handler();    // 定时
    /**
     * Seconds left on the countdown. It returns to 60 once it drops below 1, so the next request
     * starts from the full count again.
     */
    private int             smsTime = 60;
    /**
     * Holds the latest countdown task so that onDestroy can cancel it.
     */
    private Runnable        runnable;   // 计时器
    /**
     * Created in onCreate, before any path that can call finish.
     */
    private ToolsKeyboard   keyboard;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown still running, so it stops updating the button after the screen is
        // gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void finish() {
        super.finish();
        keyboard.hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_register);
        ToolsStatus.setStatusTranslucent(this);

        strMchkey = getIntent().getStringExtra("wannooData");
        // An empty or absent extra means reset mode, and any non-empty value means registration.
        isForget = TextUtils.isEmpty(strMchkey);

        keyboard = new ToolsKeyboard(this);

        initView();
    }

    private void initView() {
        if (isForget) {
            setTitleText("忘记密码");
        } else {
            setTitleText("注册");
        }

        // Tapping the root layout outside a field dismisses the soft keyboard.
        findViewById(R.id.wannoo_register_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.hideKeyboard();
            }
        });

        mEditPhone = (EditText) findViewById(R.id.wannoo_register_phone);
        mEditNote = (EditText) findViewById(R.id.wannoo_register_note);
        mBtnNote = (TextView) findViewById(R.id.wannoo_register_note_btn);
        mEditPassword = (EditText) findViewById(R.id.wannoo_register_password);
        final TextView btn = (TextView) findViewById(R.id.wannoo_register_btn);

        mBtnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNote();
            }
        });

        // Only the last visible field submits on the keyboard's Done action: the password field in
        // reset mode, or the invite field in registration mode, which is made visible only there.
        EditText edit;
        if (isForget) {     // 忘记密码
            edit = mEditPassword;   // 密码输入框可点击完成提交数据
            btn.setText("确定");
        } else {
            mEditInvite = (EditText) findViewById(R.id.wannoo_register_invite);
            mEditInvite.setVisibility(View.VISIBLE);
            edit = mEditInvite; // 邀请码输入框可点击完成提交注册数据
        }
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) { // 点击键盘上的完成按钮
                    btn.performClick();
                }
                // The action is reported as handled whether or not it was Done.
                return true;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSure();
            }
        });
    }

    /**
     * Validates the phone first, then asks for confirmation showing its last four characters.
     * getPhone only returns 11-character input, so the substring range is always valid; for
     * example, input ending in 5678 shows 5678.
     */
    private void btnNote() {
        final String strPhone = getPhone(mEditPhone);
        if (TextUtils.isEmpty(strPhone)) {
            return;
        }

        String msg = "短信验证码将发送到尾号\"" + strPhone.substring(strPhone.length() - 4,
                strPhone.length()) + "\"的手机上。";
        ToolsDialog.showSureDialogCancelableTrue(context, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getNote(strPhone);
            }
        });
    }

    /**
     * The button is disabled before the request so it cannot be tapped again while the request or
     * countdown is running. The endpoint depends on the mode.
     */
    private void getNote(final String strPhone) {
        mBtnNote.setEnabled(false);
        mBtnNote.setTextColor(0xdd8f9094);

        ToolsMap map = new ToolsMap();
        map.put("mobile", strPhone);

        String url;
        if (isForget) {
            url = "https://api.merchant.example/sms/respwdsms";
        } else {
            url = "https://api.merchant.example/sms/regsms";
        }

        ToolsHttp.post(context, url, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // A new Runnable replaces the field on each success, so onDestroy cancels the one
                // currently ticking.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The first run happens at once and shows 59s. Each later run comes 1000
                        // ms after the previous one. At 0 the button shows retry text, is
                        // re-enabled, and smsTime is reset to 60.
                        smsTime--;
                        mBtnNote.setText(smsTime + "s");
                        if (smsTime < 1) {
                            mBtnNote.setText("重新获取");
                            mBtnNote.setEnabled(true);
                            mBtnNote.setTextColor(0xdd000000);
                            smsTime = 60;
                        } else {
                            handler.postDelayed(this, 1000 * 1);
                        }
                    }
                };
                handler.post(runnable);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                // On failure the button is re-enabled and its color restored right away, without
                // any countdown.
                super.onError(code, msg, e);
                mBtnNote.setEnabled(true);
                mBtnNote.setTextColor(0xdd000000);
            }
        }, false);
    }

    /**
     * Returns the trimmed text and clears the field's error only when the text is exactly 11
     * characters long. Otherwise it sets an error, focuses the field and returns null, which
     * callers treat as a signal to stop. Only the length is checked.
     */
    public  String getPhone(EditText edit) {
        String phone = edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            edit.setError("请输入正确的电话号码");
            edit.requestFocus();
            return null;
        }
        edit.setError(null);

        return phone;
    }

    /**
     * Checks the phone, then the password, then the code, and stops at the first failure so only
     * that field gets the error and focus. The password needs at least 6 characters after
     * trimming; the code only needs to be non-empty.
     */
    private void btnSure() {
        final String strPhone = getPhone(mEditPhone);
        if (TextUtils.isEmpty(strPhone)) {
            return;
        }

        final String strPassword = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strPassword) || strPassword.length() < 6) {
            mEditPassword.setError("请正确输入密码");
            mEditPassword.requestFocus();
            return;
        }
        mEditPassword.setError(null);

        String strNote = mEditNote.getText().toString().trim();
        if (TextUtils.isEmpty(strNote)) {
            mEditNote.setError("请正确输入验证码");
            mEditNote.requestFocus();
            return;
        }
        mEditNote.setError(null);

        // Registration adds mchkey, and adds invite only when one was typed. Both modes send
        // mobile, password and code.
        ToolsMap map = new ToolsMap();
        String url;
        if (isForget) {
            url = "https://api.merchant.example/merchant/respwd";
        } else {
            url = "https://api.merchant.example/merchant/register";
            map.put("mchkey", strMchkey);
            String strInvite = mEditInvite.getText().toString().trim();
            if (!TextUtils.isEmpty(strInvite)) {
                map.put("invite", strInvite);
            }
        }
        map.put("mobile", strPhone);
        map.put("password", strPassword);
        map.put("code", strNote);

        ToolsHttp.post(context, url, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The result is set before the dialog is shown, and the screen finishes only when
                // the dialog's button is pressed.
                Intent intent = new Intent();
                intent.putExtra("strPhone", strPhone);
                intent.putExtra("strPassword", strPassword);
                setResult(SkipResult.SUCCESS, intent);
                String title = isForget ? "恭喜！密码重置成功。" : "恭喜！注册成功。";
                ToolsDialog.showHintDialog(context, title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });
    }
}
