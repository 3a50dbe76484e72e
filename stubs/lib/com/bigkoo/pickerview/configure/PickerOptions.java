// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a picker builder collects
// and hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int titleColor = Color.BLACK;
    public int submitColor = Color.parseColor("#057dff");
    public int cancelColor = Color.parseColor("#057dff");
    public int titleBgColor = Color.parseColor("#f5f5f5");
    public int bgColor = Color.WHITE;
    /** Text sizes in sp. */
    public int titleSize = 18;
    public int contentTextSize = 18;
    public boolean outSideCancelable = true;
    public boolean cyclic;

    /** Options picker: the index selected when it opens. */
    public int option1;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: the unit after each column, in the order of type. */
    public String[] labels = {"", "", "", "", "", ""};
    /** Time picker: units once beside each column instead of after every value. */
    public boolean centerLabel = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
