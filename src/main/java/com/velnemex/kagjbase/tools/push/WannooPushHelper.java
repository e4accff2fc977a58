/*
 * Sends broadcasts limited to the caller's own package, one action each for init, login and
 * logout. Each call builds a fresh Intent with its action and at most one extra, so the receivers
 * must be registered in the same app.
 */
package com.velnemex.kagjbase.tools.push;

import android.content.Context;
import android.content.Intent;

/**
 * 推送广播
 */
public class WannooPushHelper {

    // 推送广播 action
    private static final String ACTION_INIT = "WANNOO_PUSH_INIT",
                                ACTION_LOGIN = "WANNOO_PUSH_LOGIN",
                                ACTION_LOGOUT = "WANNOO_PUSH_LOGOUT";
    /**
     * One extra key serves every action: it holds the boolean debug flag for init and the alias
     * string for login.
     */
    private static final String EXTRA_MESSAGE = "WANNOO_PUSH_MESSAGE";

    /**
     * 初始化
     */
    public static void init(Context context, boolean isDebug) {
        Intent broadcast = new Intent();
        broadcast.putExtra(EXTRA_MESSAGE, isDebug);
        broadcast.setAction(ACTION_INIT);
        // Limiting the broadcast to the app's own package keeps it from reaching receivers in
        // other apps.
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    /**
     * 登陆
     * @param uid 推送别名
     */
    public static void login(Context context, String uid) {
        Intent broadcast = new Intent();
        broadcast.putExtra(EXTRA_MESSAGE, uid);
        broadcast.setAction(ACTION_LOGIN);
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    /**
     * 退出
     */
    public static void logout(Context context) {
        Intent broadcast = new Intent();
        // Logout carries no extra, so a receiver reading EXTRA_MESSAGE here gets nothing.
        broadcast.setAction(ACTION_LOGOUT);
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }
}
