package com.syvotro.android.block;

/**
 * Gives a box the piece laid under each piece it adds; null means no background.
 */
public interface BackgroundProvider<T extends Piece<T>> {
    T createBackgroundForPiece(T piece, Box<T> box);
}
