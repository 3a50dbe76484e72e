/*
 * Builds a picker with monthCount month grids ending at the current month, at least one, and marks
 * the selectedDate's day. Tapping a day closes the piece with Result.OK and the picked date, then
 * tells the callback. The cancel button closes it with Result.CANCEL and no callback. All month
 * views are built in code in onCreateView.
 */
package com.syvotro.android.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.BackgroundType;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;
import com.melvenex.canteen.http.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Month grids, a week a row starting on Sunday, for the months up to the current one. A day is
 * handed back at its noon, so its calendar day stays the same when read in another time zone.
 */
public class CalendarPiece extends GuiPiece {
    /**
     * Column heads in Sunday-first order, matching Calendar.DAY_OF_WEEK where SUNDAY is 1.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Date selectedDate;
    private final int monthCount;
    private final CalendarCallback callback;

    public CalendarPiece(Date selectedDate, int monthCount, CalendarCallback callback) {
        this.selectedDate = selectedDate;
        this.monthCount = monthCount;
        this.callback = callback;
    }

    @Override
    public int layout() {
        return R.layout.calendar_piece;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public BackgroundType getBackgroundType(GuiBox guiBox) {
        return BackgroundType.Translucent;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        findViewById(R.id.calendar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(Result.CANCEL);
            }
        });
        // Only the year, month and day of the selected date are kept, so its time of day does not
        // affect the match.
        Day selected = null;
        if (selectedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // Calendar.MONTH counts from 0, so adding 1 makes Day months run 1 to 12, as in the
            // grid.
            selected = new Day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        LinearLayout months = (LinearLayout) findViewById(R.id.calendar_months);
        Calendar month = Calendar.getInstance();
        // Day 1 is set first so each grid starts from the month's first day, whose week day the
        // blank-cell loop reads.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back monthCount minus 1 months, e.g. monthCount 3 in May starts at March; a count
        // of 0 or below acts as 1.
        month.add(Calendar.MONTH, 1 - Math.max(1, monthCount));
        for (int i = 0; i < Math.max(1, monthCount); i++) {
            months.addView(monthView(context, month, selected));
            month.add(Calendar.MONTH, 1);
        }
    }

    private View monthView(Context context, Calendar month, Day selected) {
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH) + 1;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = cell(context, year + "年" + monthOfYear + "月");
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(7);
        for (String weekDay : WEEK_DAYS) {
            grid.addView(cell(context, weekDay), gridParams());
        }
        // Blank cells up to the month's first week day.
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) gets 3 blank
            // cells before day 1.
            grid.addView(cell(context, ""), gridParams());
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
            // Each cell compares its own date with selected; when selected is null, no day is
            // marked.
            final Day day = new Day(year, monthOfYear, dayOfMonth, selected != null && selected.dateEquals(new Day(year, monthOfYear, dayOfMonth)));
            TextView dayView = cell(context, String.valueOf(dayOfMonth));
            if (day.isSelected()) {
                dayView.setBackgroundColor(context.getResources().getColor(R.color.calendar_selected_color));
                dayView.setTextColor(Color.WHITE);
            }
            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(day);
                }
            });
            grid.addView(dayView, gridParams());
        }
        layout.addView(grid);
        return layout;
    }

    private void pick(Day day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, seconds and milliseconds included, so the result is exactly
        // 12:00:00.000 local time.
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDayOfMonth(), 12, 0);
        // The same noon time goes to remove with Result.OK and then to the callback, if one was
        // given.
        remove(Result.OK, calendar.getTime());
        if (callback != null) {
            callback.onDatePicked(calendar.getTime());
        }
    }

    private static TextView cell(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        // The minimum height is 36 dp turned into pixels by density, e.g. 108 px at density 3.
        textView.setMinHeight((int) (36 * context.getResources().getDisplayMetrics().density));
        return textView;
    }

    private static GridLayout.LayoutParams gridParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width 0 with a column weight of 1 shares the grid width evenly across the seven columns.
        params.width = 0;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        return params;
    }
}
