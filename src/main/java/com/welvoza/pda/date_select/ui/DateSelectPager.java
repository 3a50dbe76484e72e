/*
 * Date picker piece that shows a titled DateTimePickerView limited to a start and end date,
 * inflating a top or bottom layout according to its DateSelectType. The public selectDate field
 * follows the wheel on every change, so it holds the latest choice when confirm removes the piece
 * with Result.OK; cancel calls remove() without a result. All view setup happens in onCreateView,
 * after the base class has inflated the layout.
 */
package com.welvoza.pda.date_select.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvoza.pda.date_select.R;
import com.welvoza.pda.date_select.wheel_view.DateTimePickerView;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;

import java.util.Calendar;
import java.util.Date;

public class DateSelectPager extends GuiPiece {
    public Date selectDate;
    private String title;
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    private DateTimePickerView dateTimePickerView;
    private DateSelectType type;

    public DateSelectPager(DateSelectType type, String title, Date selectDate, Date startDate, Date endDate) {
        this.title = title;
        this.selectDate = selectDate;
        // Each date is copied into a calendar made at construction; a null date makes setTime
        // throw NullPointerException.
        this.startDate.setTime(startDate);
        this.endDate.setTime(endDate);
        this.type = type;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        // The super call must run first: it inflates the layout into view, which every lookup
        // below reads.
        super.onCreateView(parent, context);
        TextView titleTextView = view.findViewById(R.id.date_select_title);
        titleTextView.setText(title);
        dateTimePickerView = view.findViewById(R.id.datePickerView);
        dateTimePickerView.setStartDate(this.startDate);
        dateTimePickerView.setEndDate(this.endDate);
        Calendar selectedCalendar = Calendar.getInstance();
        // selectDate must be non-null here, because setTime dereferences it.
        selectedCalendar.setTime(selectDate);
        dateTimePickerView.setSelectedDate(selectedCalendar);
        dateTimePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar calendar) {
                // Updated on every wheel change, so after cancel selectDate still holds the last
                // scrolled value, not the initial one.
                selectDate = calendar.getTime();
            }
        });
        view.findViewById(R.id.date_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(Result.OK);
            }
        });
        view.findViewById(R.id.date_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

    }

    @Override
    public int layout() {
        // Any type other than BOTTOM, including null, uses the top layout.
        return type == DateSelectType.BOTTOM? R.layout.piece_date_select_in_bottom: R.layout.piece_date_select_in_top;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }
}
