package com.syvotro.android.block.gui;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The view group a gui box lays its pieces' views on. Views the group had before are left alone
 * and stay under the pieces.
 */
public class GuiTable {
    private final ViewGroup viewGroup;

    public GuiTable(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void addView(View view) {
        if (view.getParent() == null) {
            viewGroup.addView(view);
        }
    }

    /**
     * Restacks the given views, bottom first, above everything else in the group; nothing moves
     * when they already stand in that order at the top.
     */
    public void order(List<View> views) {
        List<View> present = new ArrayList<>();
        for (View view : views) {
            if (view != null && view.getParent() == viewGroup) {
                present.add(view);
            }
        }
        int count = viewGroup.getChildCount();
        boolean inOrder = count >= present.size();
        for (int i = 0; inOrder && i < present.size(); i++) {
            inOrder = viewGroup.getChildAt(count - present.size() + i) == present.get(i);
        }
        if (!inOrder) {
            for (View view : present) {
                view.bringToFront();
            }
            viewGroup.requestLayout();
            viewGroup.invalidate();
        }
    }
}
