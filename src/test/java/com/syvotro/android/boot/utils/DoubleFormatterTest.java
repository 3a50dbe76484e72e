package com.syvotro.android.boot.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money formatter the order screens use: cut to two digits, or rounded half-up with a precision. */
@RunWith(RobolectricTestRunner.class)
public class DoubleFormatterTest {
    @Test
    public void cutsRoundsAndStripsZeros() {
        DoubleFormatter formatter = new DoubleFormatter();
        assertEquals("2.99", formatter.format(2.999));
        assertEquals("2.68", formatter.formatWithPrecision(2.675, 2));
        assertEquals("3", formatter.formatWithoutZero(3.0));
        assertEquals("1.2", formatter.formatWithoutZeroWithPrecision(1.2049, 2));
    }
}
