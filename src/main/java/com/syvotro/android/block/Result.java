package com.syvotro.android.block;

/**
 * How a piece left its box. A piece removed without a result is reported as CANCEL.
 */
public enum Result {
    OK,
    CANCEL
}
