package com.velnemex.kagjbase.http.callback;

import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.request.base.Request;
import com.velnemex.kagjbase.base.KBaseApplication;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipMainMode;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a ToolsHttp request, on the UI thread; T is the type "data" is read as.
 */
public abstract class HttpCallback<T> {

    private Context context;
    private boolean isShowDialog;
    private ProgressDialog dialog;

    /** ToolsHttp hands over the screen that asks and whether it shows the loading dialog. */
    public void setContext(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public abstract void onSuccess(int code, String msg, T data);

    /** Shows the server's message. */
    public void onError(int code, String msg, Throwable e) {
        // Uses the context from setContext, which is null if the callback never went through
        // ToolsHttp.
        ToolsDialog.showHintDialog(context, msg);
    }

    /** The token is unknown or has expired: back to the enroll screen. */
    public void onErrorNeedLogin(int code, String msg) {
        // Falls back to the app context when no screen was set.
        ToolsSkip.toMainActivity(context != null ? context : KBaseApplication.getAppContext(), SkipMainMode.TIMEOUT);
    }

    public void onStart(Request request) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onDialogShow() {
        if (isShowDialog && context != null) {
            // Indeterminate and not cancelable, so the user waits until onDialogDismiss.
            dialog = ProgressDialog.show(context, null, "加载中…", true, false);
        }
    }

    public void onDialogDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // The reference is cleared, so a second dismiss does nothing.
        dialog = null;
    }

    /** The type argument given to this callback, or null when there is none. */
    public Type getType() {
        // Only the direct superclass counts. new HttpCallback<List<Foo>>(){} gives List<Foo>,
        // while a raw subclass gives null.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // For a subclass of some other generic class, this is that class's first type
            // argument.
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return null;
    }
}
