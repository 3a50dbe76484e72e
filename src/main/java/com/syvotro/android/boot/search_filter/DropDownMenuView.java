package com.syvotro.android.boot.search_filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Area below a filter bar that holds the open drop-down (its view_menu child) over the list. It
 * is hidden while closed; a tap on it outside the drop-down closes it.
 */
public class DropDownMenuView extends FrameLayout {

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(v -> close());
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
