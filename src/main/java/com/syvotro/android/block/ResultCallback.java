package com.syvotro.android.block;

/**
 * Told once, after the piece it was added with has left its box; data is that piece, so the
 * receiver can read what the piece chose.
 */
public interface ResultCallback<T extends Piece<T>> {
    void onResult(Result result, T data);
}
