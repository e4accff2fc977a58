/*
 * Static helpers that start screens inside the app, open external apps by URI or launcher
 * component, and build fragments by class name, turning each failure into a toast. Both skipError
 * overloads feed one path that shows the hint as a toast and logs the exception. toActionView and
 * toActivity route their exceptions there, while getFragment and the three external-app openers
 * handle their own. toMainActivity is the only method that lets an exception from startActivity
 * escape.
 */
package com.velnemex.kagjbase.tools.skip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.kagjbase.tools.Tools;
import com.velnemex.kagjbase.tools.ToolsToast;

/**
 * 跳转工具类
 */

public class ToolsSkip {

    /**
     * Starts an activity by full class name inside the package from Tools.getApplicationId(); an
     * empty path does nothing and shows no message.
     */
    public static void toActivity(Context context, String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent();
                intent.setClassName(Tools.getApplicationId(), path);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            skipError(e);
        }
    }

    /**
     * Uses the generic external-app failure text as the hint.
     */
    public static void toActionView(Context context, String uriString) {
        toActionView(context, uriString, "外部应用开启失败！");
    }

    /**
     * The progress toast is shown before startActivity, so when no app handles the URI the user
     * sees it followed by the hint toast from skipError.
     */
    public static void toActionView(Context context, String uriString, String hint) {
        try {
            if (TextUtils.isEmpty(uriString)) {
                ToolsToast.showToast("数据有点问题！");
            } else {
                ToolsToast.showToast("稍等！应用开启中…");
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            skipError(e, hint);
        }
    }

    private static void skipError(Exception e, String hint) {
        ToolsToast.showToast(hint);
        Log.e("跳转外部应用", hint, e);
    }

    private static void skipError(Exception e) {
        skipError(e, "界面跳转失败！");
    }

    /**
     * If instantiation by class name fails, a toast is shown and a blank Fragment is returned, so
     * callers get an empty page instead of an exception.
     */
    public static Fragment getFragment(Context context, String path) {
        Fragment fragment;
        try {
            fragment = Fragment.instantiate(context, path);
        } catch (Exception e) {
            ToolsToast.showToast("页面出了点问题了");
            fragment = new Fragment();
        }
        return fragment;
    }

    /**
     * 跳转到主界面
     * @param context 上下文
     * @param mode 退出方式，如是否有特殊提示框
     */
    public static void toMainActivity(Context context, SkipMainMode mode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.velnemex.kagjmain.ui.KagjMainActivity");
        // The mode goes in as its ordinal under SkipData.DATA, so the receiving screen must map it
        // back using the same SkipMainMode order.
        intent.putExtra(SkipData.DATA, mode.ordinal());
        context.startActivity(intent);
    }

    /**
     * 跳转到微信首页
     * @param context 上下文
     */
    public static void openWechat(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets this start from a non-activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到微信", e);
            ToolsToast.showToast("跳转微信失败！请确认您已安装最新版本微信客户端");
        }
    }

    /**
     * 启动到支付宝
     * @param context 上下文
     */
    public static void openAlipay(Context context) {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到支付宝", e);
            ToolsToast.showToast("跳转支付宝失败！请确认您已安装最新版本支付宝客户端");
        }
    }

    /**
     * 启动到QQ
     * @param context 上下文
     */
    public static void openQQ(Context context) {
        try {
            // If starting the first package's launch intent throws, the same is tried for a second
            // package, and the toast is shown only when both fail.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("", "无法跳转到QQ", e);
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.tim");
                context.startActivity(intent);
            } catch (Exception er) {
                Log.e("跳转", "无法跳转到TIM", er);
                ToolsToast.showToast("跳转QQ失败！请确认您已安装最新版本手机QQ客户端");
            }
        }
    }
}
