/*
 * Builds a toast view in code rather than from a layout resource: a full-size frame holds one text
 * label with its own size, pinned to the bottom centre. Every size is given in dp and turned into
 * pixels with the display density. Because the piece is not exclusive, the pieces below it stay
 * shown, and it refuses back, so a back press does not remove it from its box.
 */
package com.syvotro.android.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvotro.android.block.gui.GuiPiece;

/**
 * The toast's look: white text on a rounded dark label near the bottom of the layout. It takes no
 * touches, so the screen under it stays usable.
 */
public class DefaultToastPiece extends GuiPiece {
    /**
     * The text shown, fixed when the piece is made; a later change needs a new piece.
     */
    private final String content;

    public DefaultToastPiece(String content) {
        this.content = content;
    }

    @Override
    public int layout() {
        return 0;
    }

    @Override
    protected View createView(ViewGroup parent, Context context) {
        FrameLayout frame = new FrameLayout(context);
        // The frame fills its parent so the label's bottom-centre gravity and margin are measured
        // against the whole table.
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView text = new TextView(context);
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(context, 12);
        // Vertical padding is half the horizontal one: 12 dp at the sides and 6 dp on top and
        // bottom.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(dp(context, 6));
        text.setBackground(background);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the label 64 dp above the bottom edge of the frame.
        params.bottomMargin = dp(context, 64);
        frame.addView(text, params);
        return frame;
    }

    private static int dp(Context context, float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.625 gives 15.75 + 0.5 = 16.25, which is
        // cast to 16.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean isExclusive() {
        // Non-exclusive, so the box keeps the pieces under the toast visible while it is up.
        return false;
    }

    @Override
    public boolean back() {
        // False keeps the toast in its box on a back press.
        return false;
    }
}
