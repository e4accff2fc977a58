/*
 * Maps the running app's package name to a display name, which ToolsLog uses as its tag. Packages
 * not listed in PackageName get a placeholder name.
 */
package com.velnemex.tools;

import android.content.Context;

/**
 * 获得应用名称
 */

public class ToolsPackage {

    public interface PackageName {
        String kagj = "com.velnemex.kagj";
        String kagjlf = "com.velnemex.kagjlf";
        String kagjyk = "com.velnemex.kagjyk";
    }

    public static final String getPackageName(Context mContext) {
        return mContext.getPackageName();
    }

    public static final String getChName(Context mContext) {
        String packageName = getPackageName(mContext);
        // Switching on a String compares with equals, so the match is exact and case-sensitive;
        // for example com.velnemex.kagjlf returns 联付卡管家.
        switch (packageName) {
            case PackageName.kagj:
                return "卡管家";
            case PackageName.kagjlf:
                return "联付卡管家";
            case PackageName.kagjyk:
                return "亿卡金管家";
            default:
                return "未设置名称";
        }
    }
}
