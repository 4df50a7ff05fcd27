/*
 * Converts between date strings and Unix timestamps held as decimal strings, using seconds except
 * in dateToStamptow and stampToDate2, which use milliseconds. All parsing and formatting goes
 * through SimpleDateFormat in the JVM's default time zone, so the same stamp can show a different
 * wall time on another device.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳互转（接口时间戳单位为秒）
 */
public class TimeToDtamp {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转秒级时间戳
     */
    public static String dateToStamp(String date) throws ParseException {
        // getTime() is in milliseconds, and integer division by 1000 drops them. Text that does
        // not match the pattern throws ParseException.
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() / 1000);
    }

    /**
     * 月份 "yyyy-MM" 转毫秒时间戳，用于排序
     */
    public static String dateToStamptow(String date) throws ParseException {
        // This parses to midnight on the first day of that month and keeps milliseconds, so its
        // result is 1000 times the scale of dateToStamp's.
        return String.valueOf(new SimpleDateFormat("yyyy-MM").parse(date).getTime());
    }

    public static String stampToDate(String stamp) {
        // The stamp is in seconds and is scaled to milliseconds. Text that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        return format("yyyy-MM-dd HH:mm", Long.parseLong(stamp) * 1000);
    }

    public static String stampToDateDay(String stamp) {
        return format("yyyy-MM-dd", Long.parseLong(stamp) * 1000);
    }

    public static String stampToDateminit(String stamp) {
        return format("HH:mm", Long.parseLong(stamp) * 1000);
    }

    public static String stampTDatePoint(String stamp) {
        return format("yyyy.MM.dd", Long.parseLong(stamp) * 1000);
    }

    /**
     * 毫秒时间戳
     */
    public static String stampToDate2(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString(double d) {
        // Locale.US keeps the decimal point a dot whatever the device locale is. For example,
        // 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", d);
    }

    private static String format(String pattern, long millis) {
        // A new formatter is built on every call, in the default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
