/*
 * Full-screen tinted background piece built in code instead of from a layout, whose clicks are
 * reported to the owning box through onClickBackground. The colour comes from the constructor and
 * falls back to the built-in default.
 */
package com.syvotro.android.block.gui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.syvotro.android.block.Box;

public class TranslucentGuiPiece extends GuiPiece {

    private static final String COLOR_HEX = "#33000000";
    private String colorHex;

    public TranslucentGuiPiece(String backgroundColorHex) {
        colorHex = backgroundColorHex;
        // A null colour string falls back to the default, so colorHex is never null afterwards.
        if (colorHex == null) {
            colorHex = COLOR_HEX;
        }
    }

    public TranslucentGuiPiece() {
        this(COLOR_HEX);
    }

    @Override
    public int layout() {
        return 0;
    }

    @Override
    public View createView(ViewGroup parent, Context context){
        View view = generateBackgroundView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is looked up at click time; a null box makes the click a no-op.
                Box<GuiPiece> box = getBox();
                if (box != null) {
                    box.onClickBackground();
                }
            }
        });
        return view;
    }

    public View generateBackgroundView(Context context) {
        View background = new View(context, null);
        // Color.parseColor throws IllegalArgumentException for a malformed string, so a bad colour
        // from the constructor fails here, when the view is created.
        background.setBackgroundColor(Color.parseColor(colorHex));
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return background;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

}
