/*
 * Renders doubles as decimal strings with a set number of fraction digits, optionally without
 * trailing zeros. The plain methods cut a %f rendering. The precision methods round with
 * BigDecimal first, and each without-zero method trims its counterpart's output.
 */
package com.syvotro.android.boot.formatter;

import java.math.BigDecimal;
import java.util.Locale;

public class DoubleFormatter {
    public String format(double number) {
        // %f always gives six fraction digits, already rounded half-up, and Locale.CHINA keeps the
        // '.' that the split relies on.
        String doubleStr = String.format(Locale.CHINA, "%f", number);
        String[] split = doubleStr.split("\\.");
        if (split.length == 2) {
            // Cuts rather than rounds, so 2.999 becomes "2.999000" and then "2.99"; NaN and
            // infinity have no '.' and pass through.
            if (split[1].length() > 2) {
                doubleStr = split[0] + "." + split[1].substring(0, 2);
            }
        }
        return doubleStr;
    }

    public String formatWithoutZero(double number) {
        String value = format(number);
        if (value.contains(".")) {
            String[] split = value.split("\\.");
            String head = split[0];
            String tail = split[1];
            // Drops trailing zeros: "5.00" ends as "5", "1.50" as "1.5".
            while (tail.length() > 0 && (tail.endsWith("0") || tail.endsWith("."))) {
                tail = tail.substring(0, tail.length() - 1);
            }
            value = head;
            if (tail.length() > 0) {
                value = value + "." + tail;
            }
        }
        return value;
    }

    public String formatWithPrecision(double number, int precision) {
        // Built from Double.toString, so 2.675 rounds to 2.68, where its binary value would give
        // 2.67; NaN or infinity throws NumberFormatException.
        BigDecimal temp = new BigDecimal(number + "");
        number = temp.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
        String doubleStr = String.format(Locale.CHINA, "%f", number);
        String[] split = doubleStr.split("\\.");
        if (split.length == 2) {
            if (split[1].length() > precision) {
                doubleStr = split[0] + "." + split[1].substring(0, precision);
            }
        }
        return doubleStr;
    }

    public String formatWithoutZeroWithPrecision(double number, int precision) {
        String value = formatWithPrecision(number, precision);
        if (value.contains(".")) {
            String[] split = value.split("\\.");
            String head = split[0];
            String tail = split[1];
            while (tail.length() > 0 && (tail.endsWith("0") || tail.endsWith("."))) {
                tail = tail.substring(0, tail.length() - 1);
            }
            value = head;
            if (tail.length() > 0) {
                value = value + "." + tail;
            }
        }
        return value;
    }
}
