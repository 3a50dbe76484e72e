package com.syvotro.android.boot.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts and day timestamps of the report screens, in the default time zone.
 */
public class DateFormatUtils {

    /**
     * Local midnight of the given date in milliseconds, the form the report rows carry their day in.
     */
    public static long getTimestamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Month and day, e.g. "03-08".
     */
    public static String timestampToStr_MD(long timestamp) {
        return new SimpleDateFormat("MM-dd").format(new Date(timestamp));
    }

    /**
     * Month only, e.g. "3月".
     */
    public static String timestampToStr_M(long timestamp) {
        return new SimpleDateFormat("M月").format(new Date(timestamp));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" with the time, "yyyy-MM-dd" without it.
     */
    public static String long2Str(long timestamp, boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(new Date(timestamp));
    }
}
