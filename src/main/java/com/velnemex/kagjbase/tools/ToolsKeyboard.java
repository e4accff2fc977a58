/*
 * Shows or hides the soft keyboard for whichever view currently has focus in one activity, using
 * the input method service fetched once in the constructor. Each call does nothing when there is
 * no focused view or the service could not be obtained, and errors are logged rather than thrown.
 */
package com.velnemex.kagjbase.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class ToolsKeyboard {
    private Activity activity;
    private InputMethodManager inputManager;

    public ToolsKeyboard(Activity activity) {
        try {
            this.activity = activity;
            this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            Log.e("软键盘", "获取管理器出错", e);
        }
    }

    public void showKeyboard() {//弹出 软键盘

        try {
            // Focus is read at call time, so the target view is whatever holds focus now, not at
            // construction.
            if (activity != null && inputManager != null && activity.getCurrentFocus() != null)
                inputManager.showSoftInput(activity.getCurrentFocus(), 0);
        } catch (Exception e) {
            Log.e("软键盘", "隐藏出错", e);
        }
    }

    public void hideKeyboard() {//隐藏 软键盘

        try {
            if (activity != null && inputManager != null && activity.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("软键盘", "隐藏出错", e);
        }
    }
}
