/*
 * Opens the web screen by class name with an ExtraWeb stored under SkipData.DATA. The overloads
 * for a link, a link with a title, or inline page data each build an ExtraWeb and pass it to the
 * ExtraWeb version.
 */
package com.velnemex.kagjbase.tools.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.skip.SkipData;

public class WebHelper {

    /**
     * 跳转到网页
     * @param context
     * @param extra 网页数据
     */
    public static void toWeb(Context context, ExtraWeb extra) {
        // A null extra shows a toast instead of starting the screen.
        if (extra == null) {
            ToolsToast.showToast("数据有点问题！");
        } else {
            Intent intent = new Intent();
            // setClassName with a context resolves the class inside that context's package.
            intent.setClassName(context, "com.velnemex.kagjweb.ui.WannooWebActivity");
            intent.putExtra(SkipData.DATA, extra);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到网页
     * @param context
     * @param url url链接
     */
    public static void toWeb(Context context, String url) {
        // Unlike the other overloads, an empty url here returns silently with no toast.
        if (!TextUtils.isEmpty(url)) {
            ExtraWeb extra = new ExtraWeb();
            extra.setUrl(url);
            toWeb(context, extra);
        }
    }

    /**
     * 跳转到网页
     * @param context
     * @param url url链接
     * @param title 标题
     */
    public static void toWeb(Context context, String url, String title) {
        if (TextUtils.isEmpty(url))
            ToolsToast.showToast("数据有点问题！");
        else {
            ExtraWeb extra = new ExtraWeb();
            extra.setUrl(url);
            extra.setTitle(title);
            toWeb(context, extra);
        }
    }

    /**
     * 跳转到网页
     * @param context
     * @param xml xml格式网页数据
     */
    public static void toWebByXml(Context context, String xml) {
        // Inline data makes isXml return true on the receiving side, so it takes precedence over
        // any link.
        if (TextUtils.isEmpty(xml)) {
            ToolsToast.showToast("数据有点问题！");
        } else {
            ExtraWeb extra = new ExtraWeb();
            extra.setXml(xml);
            toWeb(context, extra);
        }
    }

}
