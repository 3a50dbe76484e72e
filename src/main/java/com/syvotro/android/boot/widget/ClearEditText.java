/*
 * Keeps a clear icon and moves it in and out of the right compound-drawable slot. Focus changes
 * and text changes both work out again whether it shows, and lifting a finger over the icon area
 * empties the text, which then hides the icon through onTextChanged.
 */
package com.syvotro.android.boot.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Input field with a clear icon at its right end. The icon shows while the field has focus and
 * text; tapping it empties the field.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the right drawable set in the layout if there is one, else the platform's clear
        // icon.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        clearDrawable = right;
        // The icon is a square 1.2 times the text size, e.g. a text size of 40 px gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; the next focus or text change decides whether it shows.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the right slot means a tap only clears while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap between the icon's left edge and the right padding counts as a tap on the icon.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() > iconLeft && event.getX() < iconRight) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) {
            // hasFocus makes text set in code while the field is unfocused leave the icon hidden.
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
