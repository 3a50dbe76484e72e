// Stand-in for DatePopupWindow (com.atuan.datepickerlibrary): a popup at the bottom of the screen
// with a month calendar to pick a date range. The first tap picks the start day, the second the
// end day (an earlier day swaps them), a third starts again; confirm hands both days, as
// yyyy-MM-dd, to the listener (a single picked day is both start and end). The months offered run
// from 12 months before to 12 months after the given day; a day is addressed by its month
// ("group", 0 = the first month offered) and day of month ("child", 0 = the 1st).
package com.atuan.datepickerlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePopupWindow extends PopupWindow {
    private static final int MONTHS_AROUND = 12;
    private static final int SELECTED_COLOR = Color.parseColor("#488DFB");
    private static final int RANGE_COLOR = Color.parseColor("#DCE8FE");

    private final Activity activity;
    private final Calendar firstMonth;
    private final DateOnClickListener listener;
    private int shownGroup;
    /** Picked days as {group, child}; null when not picked. */
    private int[] start;
    private int[] end;
    private TextView monthTitle;
    private TextView hint;
    private LinearLayout grid;

    public interface DateOnClickListener {
        /** The range as yyyy-MM-dd texts, and the group / child of its start and end day. */
        void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    private DatePopupWindow(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        listener = builder.listener;
        firstMonth = Calendar.getInstance();
        firstMonth.setTime(builder.date);
        int anchorChild = firstMonth.get(Calendar.DAY_OF_MONTH) - 1;
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstMonth.add(Calendar.MONTH, -MONTHS_AROUND);
        if (builder.startGroup >= 0 && builder.startChild >= 0) {
            start = new int[]{builder.startGroup, builder.startChild};
            if (builder.endGroup >= 0 && builder.endChild >= 0) {
                end = new int[]{builder.endGroup, builder.endChild};
            }
        } else if (builder.initDay) {
            start = new int[]{MONTHS_AROUND, anchorChild};
        }
        shownGroup = start != null ? start[0] : MONTHS_AROUND;

        setContentView(createContent());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showMonth();
    }

    private View createContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = text("‹", 20);
        previous.setOnClickListener(v -> moveMonth(-1));
        monthTitle = text("", 16);
        monthTitle.setGravity(Gravity.CENTER);
        TextView next = text("›", 20);
        next.setOnClickListener(v -> moveMonth(1));
        bar.addView(previous);
        bar.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(next);
        root.addView(bar);

        LinearLayout week = new LinearLayout(activity);
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView cell = text(day, 13);
            cell.setGravity(Gravity.CENTER);
            week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(week);

        grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);

        hint = text("", 13);
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = text("取消", 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text("确定", 16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(SELECTED_COLOR);
        confirm.setOnClickListener(v -> confirm());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(buttons);
        return root;
    }

    private void moveMonth(int step) {
        int group = shownGroup + step;
        if (group >= 0 && group <= 2 * MONTHS_AROUND) {
            shownGroup = group;
            showMonth();
        }
    }

    private Calendar monthOf(int group) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, group);
        return month;
    }

    /** Lays out the shown month's days in weeks, marking the picked range. */
    private void showMonth() {
        Calendar month = monthOf(shownGroup);
        monthTitle.setText(String.format(Locale.CHINA, "%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        hint.setText(start == null || end != null ? "请选择开始日期" : "请选择结束日期");
        grid.removeAllViews();
        int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            if (cell < blanks) {
                row.addView(new View(activity), new LinearLayout.LayoutParams(0, dp(40), 1f));
                continue;
            }
            final int child = cell - blanks;
            TextView day = text(String.valueOf(child + 1), 15);
            day.setGravity(Gravity.CENTER);
            long key = key(shownGroup, child);
            if (isPicked(start, key) || isPicked(end, key)) {
                day.setBackgroundColor(SELECTED_COLOR);
                day.setTextColor(Color.WHITE);
            } else if (start != null && end != null && key > key(start[0], start[1]) && key < key(end[0], end[1])) {
                day.setBackgroundColor(RANGE_COLOR);
            }
            day.setOnClickListener(v -> pick(shownGroup, child));
            row.addView(day, new LinearLayout.LayoutParams(0, dp(40), 1f));
        }
        if (row != null) {
            while (row.getChildCount() < 7) {
                row.addView(new View(activity), new LinearLayout.LayoutParams(0, dp(40), 1f));
            }
        }
    }

    private static long key(int group, int child) {
        return group * 100L + child;
    }

    private static boolean isPicked(int[] day, long key) {
        return day != null && key(day[0], day[1]) == key;
    }

    private void pick(int group, int child) {
        int[] day = {group, child};
        if (start == null || end != null) {
            start = day;
            end = null;
        } else if (key(group, child) < key(start[0], start[1])) {
            end = start;
            start = day;
        } else {
            end = day;
        }
        showMonth();
    }

    private void confirm() {
        if (start == null) {
            hint.setText("请选择开始日期");
            return;
        }
        int[] last = end != null ? end : start;
        if (listener != null) {
            listener.getDate(format(start), format(last), start[0], start[1], last[0], last[1]);
        }
        dismiss();
    }

    private String format(int[] day) {
        Calendar c = monthOf(day[0]);
        c.set(Calendar.DAY_OF_MONTH, day[1] + 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        return view;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Activity activity;
        private final Date date;
        private final View parentView;
        private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
        private boolean initDay = true;
        private DateOnClickListener listener;

        /** date: the day the months are offered around; parentView: a view on the screen to show over. */
        public Builder(Activity activity, Date date, View parentView) {
            this.activity = activity;
            this.date = date;
            this.parentView = parentView;
        }

        /** Days picked when the popup opens; -1 for none. */
        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /** Whether the given day is picked as the start when no days are set to be picked. */
        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the popup and shows it at the bottom of the parent view's window. */
        public DatePopupWindow builder() {
            DatePopupWindow window = new DatePopupWindow(this);
            window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            return window;
        }
    }
}
