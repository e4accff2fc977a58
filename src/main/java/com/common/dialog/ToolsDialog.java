/*
 * Confirmation prompts built on the kagjbase dialog helper: each shows a message and runs a
 * SureOnClickListener from the click listener it passes; exit finishes the activity, logout opens
 * the main screen in LOGOUT mode.
 */
package com.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.velnemex.kagjbase.tools.skip.SkipMainMode;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;

public class ToolsDialog {

    public static void showExitDialog(final Activity activity) {
        // Finishes only the given activity; other activities in the task are left open.
        showDialog(activity, "是否退出当前App？", new SureOnClickListener() {
            @Override
            public void onSureClick() {
                activity.finish();
            }
        });
    }

    /** Logs out through the main screen, which opens the enroll screen. */
    public static void showLogOutDialog(final Context context) {
        showDialog(context, "确定退出登录？", new SureOnClickListener() {
            @Override
            public void onSureClick() {
                ToolsSkip.toMainActivity(context, SkipMainMode.LOGOUT);
            }
        });
    }

    /**
     * listener must not be null; it is only called from the dialog's click, so a null one fails at
     * that click, not here.
     */
    public static void showDialog(Context context, String msg, final SureOnClickListener listener) {
        com.velnemex.kagjbase.tools.dialog.ToolsDialog.showDialogCancelableTrue(context, msg, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSureClick();
                    }
                });
    }
}
