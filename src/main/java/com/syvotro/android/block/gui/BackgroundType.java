package com.syvotro.android.block.gui;

/**
 * Background a gui piece asks its box to lay under it: a tinted layer (TranslucentGuiPiece) or
 * the blur layer of BlurGuiBackgroundProvider.
 */
public enum BackgroundType {
    Translucent,
    Blur
}
