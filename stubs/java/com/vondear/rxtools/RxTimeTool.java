/* Stand-in for RxTools' RxTimeTool (com.vondear.rxtools), which no registry here serves: formats a unix time stamp. */
package com.vondear.rxtools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    /**
     * times is a unix time in seconds (as the app's servers send, e.g. "1451614210"); it is
     * formatted with format in the device's time zone. Returns "" when times is not a number.
     */
    public static String getDate(String times, String format) {
        if (times == null) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(times.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
