package com.syvotro.android.block.gui;

import com.syvotro.android.block.BackgroundProvider;
import com.syvotro.android.block.Box;

/**
 * Lays a light, mostly opaque veil under each piece in place of a real blur, so what lies beneath
 * fades out; tapping it counts as a background click of the box.
 */
public class BlurGuiBackgroundProvider implements BackgroundProvider<GuiPiece> {
    private static final String BLUR_COLOR_HEX = "#99F2F2F2";

    @Override
    public GuiPiece createBackgroundForPiece(GuiPiece piece, Box<GuiPiece> box) {
        return new TranslucentGuiPiece(BLUR_COLOR_HEX);
    }
}
