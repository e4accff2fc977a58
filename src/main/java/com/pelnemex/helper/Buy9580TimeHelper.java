/*
 * Opens Buy9580DateDialog for a result and holds the request and result codes that the dialog and
 * its callers share.
 */
package com.pelnemex.helper;

import android.app.Activity;
import android.content.Intent;

import com.pelnemex.UI.Buy9580DateDialog;

public class Buy9580TimeHelper {

    //请求码
    public static final int TIME_REQUEST_CODE = 9997;
    //结果码
    public static final int TIME_RESULT_CODE = 9996;

    /**
     * 时间选择器对话框
     *
     * @param activity
     */
    public static final void startDateDialog(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, Buy9580DateDialog.class);
        // The caller's onActivityResult later gets TIME_REQUEST_CODE plus the dialog's
        // TIME_RESULT_CODE and int extras named year, month and day.
        activity.startActivityForResult(intent, TIME_REQUEST_CODE);
    }

}
