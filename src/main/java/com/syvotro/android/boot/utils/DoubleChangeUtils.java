package com.syvotro.android.boot.utils;

/**
 * Quantity texts without needless zeros, through DoubleFormatter.
 */
public class DoubleChangeUtils {

    /**
     * Two decimals at most, rounded half up, trailing zeros dropped: 2.0 gives "2", 1.50 gives
     * "1.5".
     */
    public static String formatDouble(double value) {
        return new DoubleFormatter().formatWithoutZeroWithPrecision(value, 2);
    }
}
