/*
 * Dispatches broadcasts by action: the three WANNOO actions initialise JPush, set an alias or
 * delete it, and a JPush notification-opened action launches the app. The EXTRA_MESSAGE extra
 * carries a debug flag for init and the alias string for login, so senders must supply the
 * matching type.
 */
package com.velnemex.wannoo.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Jpush消息拦截器，JpushReceiver用于接受和处理Jpush服务发送的消息
 */
public class PushHelper {

    private static final String ACTION_INIT = "WANNOO_PUSH_INIT";
    private static final String ACTION_LOGIN = "WANNOO_PUSH_LOGIN";
    private static final String ACTION_LOGOUT = "WANNOO_PUSH_LOGOUT";

    private static final String EXTRA_MESSAGE = "WANNOO_PUSH_MESSAGE";

    static void onReceive(Context context, Intent intent) {
        // Any exception from the handlers is caught and dropped, so the broadcast sender never
        // sees a failure.
        try {
            String intentAction = intent.getAction();
            // The custom actions match ignoring case, while the JPush action must match exactly.
            // An action that matches none of them is ignored.
            if (ACTION_INIT.equalsIgnoreCase(intentAction)){
                init(context,intent);
            }else if(ACTION_LOGIN.equalsIgnoreCase(intentAction)){
                login(context,intent);
            }else if (ACTION_LOGOUT.equalsIgnoreCase(intentAction)){
                logout(context);
            }else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intentAction)){
                toAppLaunch(context);
            }
        } catch (Exception e) {}
    }

    /* 极光推送初始化 */
    private static void init(Context context,Intent intent){
        // A missing extra reads as false, so an init broadcast without it runs JPush in non-debug
        // mode.
        boolean isDebug = intent.getBooleanExtra(EXTRA_MESSAGE,false);
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
    }

    /* 设置推送别名 */
    private static void login(Context context,Intent intent){
        String alias = intent.getStringExtra(EXTRA_MESSAGE);
        // This passes the same int value that deleteAlias passes.
        JPushInterface.setAlias(context, 2017 ,alias);
    }

    /* 删除推送别名 */
    private static void logout(Context context){
        JPushInterface.deleteAlias(context, 2017);
    }

    /* 点击通知 打开对应的应用 */
    private static void toAppLaunch(Context context){
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launchIntent);
    }

}
