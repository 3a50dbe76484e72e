package com.syvotro.android.boot.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Week arithmetic for the weekly reports; weeks start on Monday.
 */
public class DatesUtils {

    /**
     * Index of the week within its month, from 1. A month starting on a Sunday has that Sunday as
     * its week 1 and the following Monday opens week 2.
     */
    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }
}
