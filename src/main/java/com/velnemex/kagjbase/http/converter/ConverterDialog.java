/*
 * Base callback that shows a modal loading ProgressDialog while an OkGo request runs and dismisses
 * it when the request finishes. The dialog is built once per instance from the first non-null
 * Context and cannot be closed by touch or by the back key alone. Repeated back presses open a
 * confirmation whose positive button cancels the dialog and every OkGo request tagged with that
 * Context. Subclasses still supply convertResponse and onSuccess.
 */
package com.velnemex.kagjbase.http.converter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

public abstract class ConverterDialog<T> extends AbsCallback<T> {

    private ProgressDialog dialog;
    private AlertDialog cancelDialog;
    private boolean isShowProgressDialog;
    protected Context context;

    public ConverterDialog(Context context) {
        isShowProgressDialog = true;
        this.context = context;
        initDialog(context);
    }

    /**
     * If a dialog already exists it keeps its old Context; only the context field changes.
     */
    public ConverterDialog setContext(Context context) {
        this.context = context;
        initDialog(context);
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Takes effect on the next onStart; a dialog already showing stays up until onFinish.
     */
    public ConverterDialog setShowProgress(boolean isShow) {
        isShowProgressDialog = isShow;
        return this;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (isShowProgressDialog && dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The confirmation is closed as well, so it does not stay on screen after the request
        // ends.
        if (cancelDialog != null && cancelDialog.isShowing())
            cancelDialog.cancel();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void initDialog(final Context context) {
        if (context != null && dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage("加载中…");
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // The listener sees both the down and the up event of the back key, so k passes 3
                // on the fourth event, the release of the second press.
                int k = 0;

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        k++;
                        // A new confirmation is built unless one is showing.
                        if (k > 3 && (cancelDialog == null || !cancelDialog.isShowing())) {
                            k = 0;
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("数据加载中，确定取消本次加载请求？");
                            builder.setNegativeButton("不了", null);
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ConverterDialog.this.dialog.cancel();
                                            // Only requests tagged with this same Context object
                                            // are cancelled.
                                            OkGo.getInstance().cancelTag(context);
                                        }
                                    }
                            );
                            cancelDialog = builder.show();
                        }
                    }
                    // Returning false leaves default handling in place, but setCancelable(false)
                    // keeps the back key from closing the dialog.
                    return false;
                }
            });
            // Cancelling the progress dialog also closes a confirmation that is still open.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelDialog != null && cancelDialog.isShowing())
                        cancelDialog.cancel();
                }
            });
        }
    }

}
