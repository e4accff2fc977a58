/*
 * Makes the status bar translucent on API 21 and up; on older devices the call does nothing, so
 * callers need no version check.
 */
package com.velnemex.kagjbase.tools.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏透明化设置
 */

public class ToolsStatus {
    //在API 21及以上的设备中，为当前界面设置透明状态栏
    public static void setStatusTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
