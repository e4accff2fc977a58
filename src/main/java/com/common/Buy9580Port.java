/*
 * Builds request URLs by joining a base address, an endpoint path and an app-id suffix. getPath
 * picks the suffix from the running app's package name, and getMsgPath always uses the default
 * suffix.
 */
package com.common;

import android.text.TextUtils;

import com.common.base.Buy9580BaseApplication;

public class Buy9580Port {

    private static final String APP_ID = "/appid/10000";
    private static final String APP_ID1 = "/appid/10001";
    private static final String APP_ID2 = "/appid/10002";

    public interface ZhongMengTong {

        String INFO = "https://api.example/";
        String MSG_INFO = "https://msg.example/";
    }

    /**
     * For any package other than the two listed, "city/citylist" becomes INFO + "city/citylist" +
     * "/appid/10000". Paths are appended without a separator, so pass them without a leading
     * slash.
     */
    public static final String getPath(String URL) {
        String packageName = Buy9580BaseApplication.getContext().getPackageName();

        if (TextUtils.equals("com.velnemex.kagjlf", packageName)) {
            return ZhongMengTong.INFO + URL + APP_ID1;
        } else if (TextUtils.equals("com.velnemex.kagjyk", packageName)) {
            return ZhongMengTong.INFO + URL + APP_ID2;
        } else {
            return ZhongMengTong.INFO + URL + APP_ID;
        }
    }

 public static final String getMsgPath(String URL) {

        return ZhongMengTong.MSG_INFO + URL + APP_ID;

    }
}
