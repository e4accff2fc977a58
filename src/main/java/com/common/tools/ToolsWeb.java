/*
 * Opens Buy9580WebActivity by class name and passes the page in the "URL" extra. The overloads
 * differ in taking an Activity or a Context, and one of them adds an "isHtml" flag.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ToolsWeb {


    /**
     * The private constructor blocks instances.
     */
    private ToolsWeb() {
    }

    /**
     * 跳转到Web
     *
     * @param activity Activity
     */
    public static final void toWeb(Activity activity, String url) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        ToolsActivity.startClassNameActivity(activity, intent, "com.common.base.Buy9580WebActivity");
    }

    /**
     * 跳转到Web
     */
    public static final void toWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        ToolsActivity.startClassNameActivity(context, intent, "com.common.base.Buy9580WebActivity");
    }

    /**
     * 跳转到Web
     */
    public static final void toWeb(Context context, String url, boolean isHtml) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        // Only this overload sets "isHtml"; the other two leave the extra absent.
        intent.putExtra("isHtml", isHtml);
        ToolsActivity.startClassNameActivity(context, intent, "com.common.base.Buy9580WebActivity");
    }
}
