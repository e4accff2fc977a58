/*
 * Builds AlertDialogs for hints, confirmations, retries and unsaved-changes prompts. Most methods
 * fall back to a toast of msg when context is null; showRetryDialog, showLoseDialog and
 * showHintSaveDialog have no such check and need a non-null context. Dialogs that call
 * setCancelable(false) can only be closed with a button. The CancelableTrue variants,
 * showLoseDialog and showHintSaveDialog keep the default, so back can close them. A null listener
 * leaves a button that only closes the dialog.
 */
package com.velnemex.kagjbase.tools.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velnemex.kagjbase.tools.ToolsToast;

public class ToolsDialog {

    public static void showHintDialog(Context context, String msg) {
        // Passes a null listener, so 知道了 just closes the dialog.
        showHintDialog(context, msg, null);
    }

    public static void showJsonDialog(Context context) {
        // Fixed message for a failed response parse, shown in the non-cancelable hint dialog.
        showHintDialog(context, "数据解析异常！请稍后重试");
    }

    public static void showHintDialog(Context context, String msg, DialogInterface.OnClickListener onClick) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setPositiveButton("知道了", onClick);
            // show() builds and displays in one step, and the dialog it returns is not kept, so
            // callers cannot dismiss it from code.
            builder.show();
        }
    }

    public static void showHintDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener onClick) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            builder.setPositiveButton("知道了", onClick);
            builder.show();
        }
    }

    // 加载失败   点击重试
    public static void showRetryDialog(Context context, DialogInterface.OnClickListener onClick) {
        // Supplies default network-failure text and routes to the three-argument form.
        showRetryDialog(context, "数据请求失败！\n请检查网络后重试", onClick);
    }

    public static void showRetryDialog(Context context, String msg, DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg);
        // The negative 知道了 button only dismisses, while the positive 重试 button runs onClick so the
        // caller can repeat the request.
        builder.setNegativeButton("知道了", null);
        builder.setPositiveButton("重试", onClick);
        builder.show();
    }

    public static void showSureDialog(Context context, String msg, DialogInterface.OnClickListener onListener) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setNegativeButton("取消", null);
            // Only 确定 runs the listener; 取消 just dismisses.
            builder.setPositiveButton("确定", onListener);
            builder.show();
        }
    }

    public static void showSureDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener onListener) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", onListener);
            builder.show();
        }
    }

    /**
     * Shows msg without buttons; back or an outside touch closes it.
     */
    public static void showLoseDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.show();
    }

    public static void showDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onSure) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            // Unlike showSureDialogCancelableTrue, both buttons take caller listeners, and closing
            // with back runs neither of them.
            builder.setNegativeButton("取消", onCancel);
            builder.setPositiveButton("确定", onSure);
            builder.show();
        }
    }

    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onSure) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setNegativeButton("取消", onCancel);
            builder.setPositiveButton("确定", onSure);
            builder.show();
        }
    }

    /**
     * Behaves the same as the three-argument showRetryDialog, including the lack of a null-context
     * fallback.
     */
    public static void showNetWorkDialog(
            Context context,
            String msg,
            DialogInterface.OnClickListener onClickListener) {
        showRetryDialog(context, msg, onClickListener);
    }

    public static void showCustomerDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        if (context == null)
            showToast(msg);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setNegativeButton("取消", null);
            // The positive 去完善 button runs the listener; 取消 only closes.
            builder.setPositiveButton("去完善", onClickListener);
            builder.show();
        }
    }

    public static void showHintSaveDialog(final Activity context, DialogInterface.OnClickListener onClickListener) {

        // Cancelable by default, so back or an outside touch closes the prompt and the user stays
        // on the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前信息未保存，是否离开？");
        // Choosing 离开 finishes the activity without calling onClickListener; 保存 runs
        // onClickListener and does not finish the activity itself.
        builder.setNegativeButton("离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.finish();
            }
        });
        builder.setPositiveButton("保存", onClickListener);
        builder.show();
    }

    /**
     * Null-context fallback shared by the dialog methods.
     */
    private static void showToast(String msg) {
        ToolsToast.showToast(msg);
    }
}
