/*
 * Static date helpers that format Date values into fixed patterns and extract the year, month and
 * day fields. They also step by whole days, compare dates by calendar day, and read epoch time
 * from JSON. Each call builds its own SimpleDateFormat, so no formatter instance is shared between
 * calls. Patterns without an explicit locale use the device default, which decides the weekday
 * text from getDateStr.
 */
package com.syvotro.android.boot.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DateTool {

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new java.util.Date());
        return date;
    }

    public static String getDateStr(Date mDate) {
        String sp = "yyyy年MM月dd日 E";
        SimpleDateFormat formatter = new SimpleDateFormat(sp);
        String mString = formatter.format(mDate);
        return mString;
    }

    /**
     * Truncates the date to local midnight by formatting only the year, month and day, then
     * parsing that text back. It returns the resulting epoch milliseconds.
     */
    public static long getDateNYRTime(Date mDate) {
        String sp = "yyyy年MM月dd日";
        SimpleDateFormat nyr = new SimpleDateFormat(sp);
        String nyrTime = nyr.format(mDate);
        Date date = null;
        try {
            date = nyr.parse(nyrTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    public static String getDateStrHM(Date mDate) {
        String sp = "yyyy年MM月dd日 HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(sp);
        if (mDate == null) {
            return "";
        }
        String mString = formatter.format(mDate);
        return mString;
    }

    public static String getStrToMyDate(String mDate) {
        if (mDate == null || mDate.isEmpty()) {
            return "";
        }
        // If the input does not match yyyy-MM-dd HH:mm, the current time is formatted instead.
        // Otherwise the output only gains ":00" seconds.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format2.format(date);
    }

    public static String format(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String getDateStrForAction(Date mDate) {
        // Month and day are not zero-padded, unlike the yyyy-MM-dd helpers, and Date.getYear
        // counts from 1900.
        String mString = mDate.getYear() + 1900 + "-" + (mDate.getMonth() + 1)
                + "-" + mDate.getDate();
        return mString;
    }

    /**
     * @param y 年
     * @param m 月
     * @param d 日
     * @return 日期对象
     * @MethodDesc 获取指定年月日的日期对象
     */
    public static Date getDate(int y, int m, int d) {
        // m is zero-based like Calendar months, so m=0, d=5 builds "y-01-05". A string that fails
        // to parse returns null, because this ParsePosition overload reports errors that way.
        String strDate = "" + y + "-" + String.format("%02d", m + 1) + "-" + String.format("%02d", d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        return sdf.parse(strDate, pos);
    }

    public static int getYear(Date mDate) {
        return mDate.getYear() + 1900;
    }

    public static int getMouth(Date mDate) {
        return mDate.getMonth() + 1;
    }

    public static int getDay(Date mDate) {
        return mDate.getDate();
    }

    /**
     * 判断两个日期是否为同一天
     *
     * @param day1 日期
     * @param day2 日期
     * @return 是同一天返回true，否则返回false
     */
    public static boolean isDatesEqu(Date day1, Date day2) {
        // Comparing yyyy-MM-dd strings ignores the time of day and uses the default time zone.
        String s = format(day1, "yyyy-MM-dd");
        String s1 = format(day2, "yyyy-MM-dd");
        return s.equals(s1);
    }

    public static Date getNextDay(Date date) {
        // Steps exactly 86,400,000 ms rather than one calendar day.
        return new Date(date.getTime() + 24 * 60 * 60 * 1000);
    }

    public static Date getPreviousDay(Date date) {
        return new Date(date.getTime() - 24 * 60 * 60 * 1000);
    }

    public static Date getDateByDateJson(JSONObject d) {
        // Reads epoch milliseconds from the object's time field. A null object or a missing, zero
        // or negative value returns null.
        if (d != null && d.optLong("time", 0) > 0) {
            return new Date(d.optLong("time"));
        }
        return null;
    }

    public static String getThreeMonthsAgoDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String format = sdf.format(date);
        // Keeps only the date part and forces the time to midnight, so "yyyy-MM-dd 14:30" becomes
        // "yyyy-MM-dd 00:00".
        String[] strings = format.split(" ");
        format = strings[0] + " 00:00";
        return format;
    }

    public static String getStatisticsCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }
}
