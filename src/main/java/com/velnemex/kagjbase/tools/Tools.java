/*
 * Reads build flags and version data from the app's generated BuildConfig class by reflection and
 * caches them in static fields. init must run first; until it succeeds the getters return false,
 * 0, "1.0" or null. init tries the runtime package's BuildConfig first, then the one under
 * Info.PACKAGE_NAME, and on failure it logs rather than throws.
 */
package com.velnemex.kagjbase.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.kagjbase.port.Info;

import java.lang.reflect.Field;

public class Tools {

    private static Boolean isDebug = null;
    private static String applicationId = null;
    private static int versionCode;
    private static String versionName = null;
    private static String flavor = null;

    public static void init(Context context) {
        try {
            // isDebug doubles as the already-loaded flag: it stays null until analysisBuildConfig
            // reads DEBUG, so a failure before that point lets a later init call retry.
            if (isDebug == null) {
                applicationId = context.getPackageName();
                Class<?> clz;
                try {
                    clz = Class.forName(applicationId + ".BuildConfig");
                } catch (ClassNotFoundException e) {
                    // Reached when no BuildConfig class sits under the runtime package name.
                    clz = Class.forName(Info.PACKAGE_NAME + ".BuildConfig");
                }
                analysisBuildConfig(clz);
            }
        } catch (Exception e) {
            Log.e("Wannoo", "解析buildConfig信息失败", e);
        }
    }

    public static Boolean getIsDebug() {
        return isDebug == null ? false : isDebug;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return TextUtils.isEmpty(versionName) ? "1.0" : versionName;
    }

    public static String getFLAVOR() {
        return flavor;
    }

    /**
     * The fields are public static, so reading them with a null receiver works; a missing field
     * throws and leaves every later field unset.
     */
    private static void analysisBuildConfig(Class<?> clz) throws NoSuchFieldException, IllegalAccessException {
        Field DEBUG = clz.getField("DEBUG");
        DEBUG.setAccessible(true);
        isDebug = DEBUG.getBoolean(null);
        Field VERSION_CODE = clz.getField("VERSION_CODE");
        versionCode = VERSION_CODE.getInt(null);
        Field VERSION_NAME = clz.getField("VERSION_NAME");
        versionName = (String) VERSION_NAME.get(null);
        Field FLAVOR = clz.getField("FLAVOR");
        flavor = (String) FLAVOR.get(null);
    }

}
