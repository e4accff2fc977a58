/*
 * Converts between Unix timestamps in seconds and date strings, and reads single calendar fields
 * of the current moment. stampToString multiplies seconds by 1000 before formatting; stringToStamp
 * divides parsed milliseconds by 1000.
 */
package com.common.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers; each getter reads the current date and time.
 */
public class ToolsTime {

    private static final String Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";
    /**
     * This is one shared formatter that uses the default locale and time zone.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat(Y_M_D_H_M_S);

    /**
     * 年月日时分秒格式化
     */
    private static String simpleDateFormat(Date date) {
        return FORMAT.format(date);
    }

    /**
     * 时间戳转字符串格式化
     *
     * @return 2016-01-01 10:10:10
     */
    public static String stampToString(String timeStamp) {

        if (Tools.isNullString(timeStamp)) {
            return "";
        }
        // Long.valueOf throws NumberFormatException for non-numeric text. Input "1451614210"
        // becomes 1451614210000 ms and is formatted in the device's time zone.
        Long seconds = Long.valueOf(timeStamp);
        Date date = new Date(seconds * 1000);
        return simpleDateFormat(date);
    }

    public static String stringToStamp(String times) {
        // Only the date is parsed, so the result is midnight of that day in the default time zone.
        // For example, "2016-01-01" gives that midnight in seconds.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date date = sdr.parse(times);
            long l = date.getTime();
            // The millisecond value divided by 1000 gives seconds. Returns null when parsing fails.
            return String.valueOf(l / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获取当前天数
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取星期的第几天
     */
    public static int getDayOfWeek() {
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当前小时
     */
    public static int getHour() {
        // HOUR_OF_DAY is on the 24-hour clock, 0 to 23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取分钟
     */
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
