/*
 * Small helpers: a string check passed on to com.velnemex.tools.Tools, a forgiving int parse, and
 * the app's version name.
 */
package com.common.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    public static boolean isNullString(String str) {
        return com.velnemex.tools.Tools.isNullString(str);
    }

    /** 0 when the text is not a whole number. */
    public static int stringToInt(String str) {
        // Any failure gives 0: null fails at trim, "4.5" and "3000000000" (above int range) fail
        // parseInt, while " 42 " parses as 42.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a version name that could not be read.
            return "";
        }
    }
}
