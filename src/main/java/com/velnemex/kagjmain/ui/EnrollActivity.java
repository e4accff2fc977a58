/*
 * Entry screen that offers login and registration once a key has been fetched from the server. On
 * creation it posts to the key endpoint and keeps the returned key in strMchkey. Each path forward
 * first calls isDataError, which blocks the path and offers a retry while the key is empty. The
 * key goes to the login and register screens as the "wannooData" extra. Their results either close
 * this screen or pass a phone and password on to login.
 */
package com.velnemex.kagjmain.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjmain.R;
import com.velnemex.kagjmain.info.InfoMchkey;
import com.velnemex.kagjmain.port.PortMain;
import com.velnemex.tools.ToolsPackage;

public class EnrollActivity extends KBaseActivity {
    /**
     * Key from the server, null until the request succeeds.
     */
    private String strMchkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_enroll);
        ToolsStatus.setStatusTranslucent(this);
        initView();
        initData();
    }

    private void initData() {
        ToolsMap map = new ToolsMap();
        map.put("os", "android");
        ToolsHttp.post(context, PortMain.MCHKEY, map, new HttpCallback<InfoMchkey>() {
            @Override
            public void onSuccess(int code, String msg, InfoMchkey data) {
                // A null payload clears the key, so isDataError shows the retry dialog at once.
                strMchkey = data == null ? null : data.getMchkey();
                if (isDataError()) {
                    return;
                }
            }
        });
    }

    /**
     * Returns true when the key is null or empty, and shows a dialog whose button runs initData
     * again; callers must stop when it returns true.
     */
    private boolean isDataError() {
        if (TextUtils.isEmpty(strMchkey)) {
            ToolsDialog.showHintDialog(context, "安全秘钥未加载成功。请检查网络后重试。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    initData();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the key keeps it after recreation, and onRestoreInstanceState reads it back under
        // the same name. onCreate still posts a new request, and its reply overwrites the key.
        outState.putString("strMchkey", strMchkey);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        strMchkey = savedInstanceState.getString("strMchkey");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A LOGIN result means a login finished further on, so the result is passed up and this
        // screen closes.
        if (resultCode == SkipResult.LOGIN) {
            setResult(resultCode);
            finish();
            // 登录注册的跳转
        } else if (SkipResult.isSuccess(resultCode) && data != null) {
            // Any other success that carries data, for example from registration, reopens login
            // filled in with the returned phone and password.
            toLogin(data.getStringExtra("strPhone"), data.getStringExtra("strPassword"));
        }
    }

    private void toLogin(String strPhone, String strPassword) {
        if (isDataError()) return;
        // An empty phone or password is left out, so LoginActivity falls back to its own defaults.
        Intent intent = new Intent(context, LoginActivity.class);
        if (!TextUtils.isEmpty(strPhone)) {
            intent.putExtra("strPhone", strPhone);
        }
        if (!TextUtils.isEmpty(strPassword)) {
            intent.putExtra("strPassword", strPassword);
        }
        // LoginActivity treats an empty extra as an error, which is why isDataError runs first.
        intent.putExtra("wannooData", strMchkey);
        startActivityForResult(intent, SkipRequest.REQUEST);
    }

    private void initView() {
        // 登录
        findViewById(R.id.wannoo_enroll_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(null, null);
            }
        });

        // 注册
        findViewById(R.id.wannoo_enroll_btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDataError()) return;
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra("wannooData", strMchkey);
                startActivityForResult(intent, SkipRequest.REQUEST);
            }
        });
        String packageName = ToolsPackage.getPackageName(this);
        // For this one package name the logo is hidden but still takes its space in the layout,
        // since it is INVISIBLE rather than GONE.
        if ("com.velnemex.kagjyk".equals(packageName)) {
            findViewById(R.id.kagj_logo).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back never leaves directly; finish runs only when the user confirms the dialog.
     */
    @Override
    public void onBackPressed() {
        // 弹出app退出对话框
        ToolsDialog.showSureDialogCancelableTrue(context, "是否退出当前App？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
}
