/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry here serves: no
 * push service and no network. It only records what the app set (debug flag, init, current alias)
 * in static fields, readable through the getters, so tests can check it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static boolean debugMode;
    private static boolean inited;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * This stub only sets a flag, while the real SDK also starts its push service.
     */
    public static void init(Context context) {
        inited = true;
    }

    /** sequence identifies the request in the real SDK's callbacks; here it is not used. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInited() {
        return inited;
    }

    /** The alias last set, or null when none is set or it was deleted. */
    public static String getAlias(Context context) {
        return alias;
    }
}
