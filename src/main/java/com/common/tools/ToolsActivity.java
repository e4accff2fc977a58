/*
 * Static helpers that start screens by class name or external apps by URI, reporting failures with
 * RxToast. Screens are addressed by fully qualified class name strings, so a class absent from the
 * installed app shows the not-open toast instead of failing at compile time.
 */
package com.common.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;

public class ToolsActivity {
    private ToolsActivity() {

    }

    public static final void skipActivityAndFinishAll(Context packageContext, Class<?> cls) {
        RxActivityTool.skipActivityAndFinishAll(packageContext, cls);
    }

    /**
     * A null context shows a warning toast. An activity class that cannot be found shows an error
     * toast.
     */
    public static final void startClassNameActivity(Context context,
                                                    String className) {
        if (context == null) {
            RxToast.warning("context参数为null");
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName(context, className);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                RxToast.error("该模块还没有开放...");
            }
        }
    }

    /**
     * Unlike the overload above, a null context does nothing at all. The caller's intent is
     * modified in place with the target class.
     */
    public static final void startClassNameActivity(Context context, Intent intent, String className) {
        if (context != null) {
            try {
                intent.setClassName(context, className);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                RxToast.error("该模块还没有开放...");
            }
        }
    }


    /**
     * Results come back to the activity with request code 999. ActivityNotFoundException is not
     * caught here, so an unknown class throws to the caller.
     */
    public static final void startClassNameActivityForResult(Activity activity, String className) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        activity.startActivityForResult(intent, 999);
    }


    /**
     * Same as above, but reuses the caller's intent and sets its target class.
     */
    public static final void startClassNameActivityForResult(Activity activity, Intent intent, String className) {
        intent.setClassName(activity, className);
        activity.startActivityForResult(intent, 999);
    }

    /**
     * Qq
     *
     * @param qqnumber qq号
     */
    public static void toQQ(Context context, String qqnumber) {
        // A null or empty number stops here with an error toast. Otherwise the number goes into a
        // chat URI that is handed to toActionView.
        if (TextUtils.isEmpty(qqnumber)) {
            RxToast.error("抱歉!这个QQ有点问题！");
        } else {
            String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqnumber + "&version=1&src_type=web&web_src=www.shop.example";
            toActionView(context, uri, "打开失败！可能是您的手机QQ版本不对");
        }
    }

    /**
     * 跳转外部应用
     */
    public static void toActionView(Context mContext, String uri, String error) {
        // The catch covers every exception in this block, such as no app handling the URI, and
        // shows and logs the caller-supplied error text.
        try {

            if (TextUtils.isEmpty(uri)) {
                RxToast.error("数据有点问题！");
            } else {
                // The waiting toast appears before the launch, so it shows even when the launch
                // then fails.
                RxToast.info("稍等！应用开启中…");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            RxToast.info(error);
            Log.e("跳转外部应用", error, e);
        }
    }
}
