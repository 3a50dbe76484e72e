/*
 * GUI piece whose view is a full-size translucent dark layer built in code instead of inflated
 * from a layout. Tapping the layer asks the owning box to go back. It never vetoes going back and
 * reports itself as not exclusive.
 */
package com.syvotro.android.boot.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.GuiPiece;

/**
 * 默认组件
 */
public class DefaultGuiPiece extends GuiPiece {

    @Override
    public int layout() {
        // No layout resource is given; onCreateView builds view directly and does not call super.
        return 0;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {

        view = generateBackgroundView(context);

        view.setOnClickListener(view -> {
            Box box = getBox();
            // When the piece is not in a box, the tap does nothing.
            if (null != box) {
                box.back();
            }
        });
    }

    public View generateBackgroundView(Context context) {

        View view = new View(context, null);
        // ARGB: black with alpha 0x88, about 53% opaque.
        view.setBackgroundColor(Color.parseColor("#88000000"));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(params);

        return view;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

}
