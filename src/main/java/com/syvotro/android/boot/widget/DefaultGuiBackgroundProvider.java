/*
 * Returns a new DefaultGuiPiece as the background for any piece and box; neither argument is read.
 */
package com.syvotro.android.boot.widget;

import com.syvotro.android.block.BackgroundProvider;
import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.GuiPiece;

/**
 *
 *  默认背景提供者
 */
public class DefaultGuiBackgroundProvider implements BackgroundProvider<GuiPiece> {
    @Override
    public GuiPiece createBackgroundForPiece(GuiPiece piece, Box<GuiPiece> box) {
        return new DefaultGuiPiece();
    }
}
