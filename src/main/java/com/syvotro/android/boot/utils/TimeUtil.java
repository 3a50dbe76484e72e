package com.syvotro.android.boot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers of the flow and reserve screens, in the default time zone.
 */
public class TimeUtil {

    public static Date offsetDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Minutes of the day as "HH:mm", e.g. 605 gives "10:05".
     */
    public static String getHour(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; text in another form gives null.
     */
    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Time of day of a millisecond timestamp, e.g. "11:45".
     */
    public static String stampToDateStr(long timestamp) {
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }
}
