/*
 * Converts PHP-style Unix timestamps given in seconds to milliseconds and formats them as
 * "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
 */
package com.velnemex.kagjbase.tools;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理
 */
public final class ToolsTime {

    public static long getTimeLongByPhp(String php_time){
        if (ToolsText.isEmpty(php_time))
            return 0;
        // Appends three zeros instead of multiplying: "1500000000" becomes 1500000000000 ms, while
        // text that is not digits throws NumberFormatException.
        String millTime = php_time + "000";
        return Long.valueOf(millTime);
    }

    public static String getTimeByPhp(String php_time) {
        // On a parse failure the input string comes back unchanged; empty or "null" input returns
        // "".
        try {
            long time = getTimeLongByPhp(php_time);
            if (0 == time) {
                php_time = "";
            } else {
                Date date = new Date(time);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                php_time = sdf.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return php_time;
    }
}
