package com.syvotro.android.block;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.GuiTable;

/**
 * Builds a sub-box of a gui piece: createTable names the view group, inside the parent piece's
 * view, that holds the sub-box's pieces; it runs once that view exists. onBoxCreated gets the new
 * box before anything is added to it.
 */
public abstract class GuiSubBoxDelegate {

    public abstract GuiTable createTable(GuiPiece parentPiece);

    public void onBoxCreated(Box box) {
    }
}
