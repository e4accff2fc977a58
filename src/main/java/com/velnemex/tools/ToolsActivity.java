/*
 * Opens a screen named by a fully qualified class string, such as a ToolsUIKey constant, either
 * plainly or expecting a result under ToolsSkipCode.REQUEST. A name with no matching activity
 * shows a toast instead of crashing.
 */
package com.velnemex.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.velnemex.key.ToolsSkipCode;

/**
 * 页面默认操作方法
 */

public class ToolsActivity {
    /**
     * The private constructor leaves only the static methods for use.
     */
    private ToolsActivity() {
    }

    /**
     * 页面跳转
     *
     * @param path 跳转路径
     */
    public static final void startActivity(Context mContext, String path) {
        try {
            Intent intent = new Intent();
            intent.setClassName(mContext, path);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so other failures from startActivity still
            // propagate to the caller.
            ToolsToast.showToast("该模块还没有开放...");
        }
    }

    /**
     * 页面跳转
     *
     * @param path 跳转路径
     */
    public static final void startActivityForResult(Activity context, String path) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, path);
            context.startActivityForResult(intent, ToolsSkipCode.REQUEST);
        } catch (ActivityNotFoundException e) {
            ToolsToast.showToast("该模块还没有开放...");
        }
    }

}
