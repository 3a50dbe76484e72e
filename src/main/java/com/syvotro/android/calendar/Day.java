/*
 * Calendar day value holding a year, a month, a day of month and a mutable selection flag. The
 * constructor rejects a month outside 1..12 or a day outside 1..31, but it does not compare the
 * day with the length of the month, so 31 February is accepted. equals compares both the date and
 * the flag, while dateEquals compares the date alone.
 */
package com.syvotro.android.calendar;

public class Day {

    private int year;
    private int month;
    private int dayOfMonth;
    private boolean selected;

    public Day(int year, int month, int dayOfMonth) {
        this(year, month, dayOfMonth, false);
    }

    public Day(int year, int month, int dayOfMonth, boolean selected) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.selected = selected;
        // Checked after assignment so that toString in the message shows the rejected values; the
        // day is tested first, e.g. Day(2024, 13, 0) fails on the day.
        if (this.dayOfMonth <= 0 || this.dayOfMonth > 31) {
            throw new IllegalArgumentException("Day Out Of Range!" + this);
        }
        if (this.month <= 0 || this.month > 12) {
            throw new IllegalArgumentException("Month Out Of Range!" + this);
        }
    }


    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Day) {
            Day other = (Day) obj;
            // Same date with a different selection state is not equal; use dateEquals to match
            // dates only.
            return dateEquals(other) && other.isSelected() == isSelected();
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Day{");
        sb.append("year=").append(year);
        sb.append(", month=").append(month);
        sb.append(", dayOfMonth=").append(dayOfMonth);
        sb.append(", selected=").append(selected);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Throws NullPointerException when other is null, whereas equals returns false.
     */
    public boolean dateEquals(Day other) {
        return other.getYear() == getYear() && other.getMonth() == getMonth() && other.getDayOfMonth() == getDayOfMonth();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
