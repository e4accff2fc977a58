/*
 * Reads the app's own label and icon from PackageManager. When the lookup fails, it returns a null
 * name or a bundled fallback image.
 */
package com.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.common.R;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

public class ToolsApp {
    private ToolsApp() {
    }

    /**
     * Returns null when the package name is empty, the package lookup fails, or no PackageInfo
     * comes back.
     */
    public static final String getAppName(Context context) {
        String appName = null;

        String packageName = context.getPackageName();
        if (!RxDataTool.isNullString(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null) {
                    appName = pi.applicationInfo.loadLabel(pm).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return appName;
    }

    public static Drawable getAppIcon(Context context) {
        Drawable drawable = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            drawable = applicationInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            RxToast.error("app图标获取失败");

            Resources resources = context.getResources();
            drawable = resources.getDrawable(R.drawable.buy9580_level_v1);
        }

        return drawable;
    }
}
