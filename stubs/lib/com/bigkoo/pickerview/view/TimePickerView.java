// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date / time picker dialog with a wheel
// for each shown field (year, month, day, hour, minute, second). It opens on the set date, keeps
// days within the chosen month, and confirm hands the date, held within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar start;
    private Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createContent() {
        // Without a set range, this stub allows a hundred years either side of today, whereas the
        // library falls back to fixed default start and end years.
        start = options.startDate != null ? options.startDate : yearsFromNow(-100);
        end = options.endDate != null ? options.endDate : yearsFromNow(100);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp(date);

        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = newWheel();
            wheel.setMinValue(i == 0 ? start.get(Calendar.YEAR) : i == 2 ? 1 : 0);
            // Only the year wheel follows the range; unlike the library, months, days and times at
            // the range ends are not limited on the wheels, and the choice is pulled into range
            // only on confirm.
            wheel.setMaxValue(i == 0 ? end.get(Calendar.YEAR) : new int[]{0, 11, 31, 23, 59, 59}[i]);
            wheel.setValue(date.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(options.cyclic);
            String label = options.labels[i];
            final int offset = i == 1 ? 1 : 0;
            if (!options.centerLabel) {
                wheel.setFormatter(value -> String.format("%02d", value + offset) + label);
            } else {
                wheel.setFormatter(value -> String.format("%02d", value + offset));
            }
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            if (options.centerLabel && !label.isEmpty()) {
                TextView unit = new TextView(options.context);
                unit.setText(label);
                row.addView(unit);
            }
        }
        fitDays();
        return row;
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = selected();
        c.set(Calendar.DAY_OF_MONTH, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date on the wheels; fields without a wheel keep the opening date's value. */
    private Calendar selected() {
        Calendar c = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue());
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue()
                : (options.date != null ? options.date : Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        Calendar c = selected();
        clamp(c);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(c.getTime(), submitButton);
        }
    }
}
