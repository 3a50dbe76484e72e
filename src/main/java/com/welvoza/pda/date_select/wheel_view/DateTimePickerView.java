/*
 * Three NumberPicker wheels side by side pick a year, a month and a day. Each wheel's listener
 * passes its new value, plus the other two parts of the stored date, to select. select builds the
 * date, then clampAndShow pulls it back between startDate and endDate and rewrites every wheel's
 * bounds and value, and only after that does the listener get a copy. The setters for the limits
 * and the selected date also run clampAndShow, but they do not call the listener.
 */
package com.welvoza.pda.date_select.wheel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month / day wheels limited to a start and an end date. Each wheel change moves the
 * selected date, keeps it inside the limits and reports it to the listener.
 */
public class DateTimePickerView extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Final and only ever updated through setTimeInMillis, so the clones taken in select and the
     * checks in clampAndShow always work on this one object.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    private OnSelectedDateChangedListener listener;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar calendar);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        // Default limits; set(y, m, d) keeps the time of day that getInstance gave, and that time
        // also takes part in the before/after checks.
        startDate.set(1970, Calendar.JANUARY, 1);
        endDate.set(2100, Calendar.DECEMBER, 31);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(newVal, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH)));
        // The month wheel shows 1 to 12 while Calendar months run 0 to 11, so one is taken off
        // here and added back in clampAndShow.
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(selectedDate.get(Calendar.YEAR), newVal - 1, selectedDate.get(Calendar.DAY_OF_MONTH)));
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), newVal));
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling past December stops there instead of jumping to January of
        // the same year.
        wheel.setWrapSelectorWheel(false);
        // A width of 0 with weight 1 splits the row evenly between the three wheels.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setStartDate(Calendar startDate) {
        // Cloned so later changes to the caller's Calendar do not move the limit.
        this.startDate = (Calendar) startDate.clone();
        clampAndShow();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = (Calendar) endDate.clone();
        clampAndShow();
    }

    public void setSelectedDate(Calendar date) {
        // Only the time is copied, so the caller keeps no handle on the selection.
        selectedDate.setTimeInMillis(date.getTimeInMillis());
        clampAndShow();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A day past the month's end becomes its last day, e.g. 31 in February gives the 28th or 29th.
     */
    private void select(int year, int month, int day) {
        Calendar date = (Calendar) selectedDate.clone();
        // Day 1 is set first so the lenient Calendar cannot roll over while year and month change:
        // from 31 January, picking February (month 1) gives 1 February, whose maximum in 2023 is
        // 28, so min(31, 28) selects the 28th instead of drifting into March.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selectedDate.setTimeInMillis(date.getTimeInMillis());
        // Clamping runs before the listener call, so the listener only ever sees a date inside the
        // limits.
        clampAndShow();
        if (listener != null) {
            // A clone goes out so the listener cannot change the selection behind the wheels.
            listener.onSelectedDateChanged((Calendar) selectedDate.clone());
        }
    }

    /**
     * Keeps the selected date within the limits and sets each wheel's range to the values allowed
     * for the selected year and month.
     */
    private void clampAndShow() {
        // Clamps to whole instants: a selection before the start takes the start's exact time, and
        // likewise for the end.
        if (selectedDate.before(startDate)) {
            selectedDate.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (selectedDate.after(endDate)) {
            selectedDate.setTimeInMillis(endDate.getTimeInMillis());
        }
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        boolean startYear = year == startDate.get(Calendar.YEAR);
        boolean endYear = year == endDate.get(Calendar.YEAR);
        // The month only narrows the day range in a boundary year; 2021-03 against a start of
        // 2020-03-15 leaves startMonth false.
        boolean startMonth = startYear && month == startDate.get(Calendar.MONTH);
        boolean endMonth = endYear && month == endDate.get(Calendar.MONTH);

        setRange(yearWheel, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), year);
        // With a start of 2020-03-15, selecting 2020 limits months to 3..12, and selecting March
        // 2020 limits days to 15..31.
        setRange(monthWheel, startYear ? startDate.get(Calendar.MONTH) + 1 : 1,
                endYear ? endDate.get(Calendar.MONTH) + 1 : 12, month + 1);
        setRange(dayWheel, startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endDate.get(Calendar.DAY_OF_MONTH) : selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        // The bounds are set in an order that never leaves min above max.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        // The value comes last, after both bounds hold the already clamped selection.
        wheel.setValue(value);
    }
}
