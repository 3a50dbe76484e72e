package com.syvotro.android.calendar;

import java.util.Date;

/**
 * Told the day picked in the calendar; not told when the calendar is closed without a pick.
 */
public interface CalendarCallback {
    void onDatePicked(Date date);
}
