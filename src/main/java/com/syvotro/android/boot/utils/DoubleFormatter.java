/*
 * Formats doubles as decimal strings cut or rounded to a fixed number of places. Two variants
 * strip trailing zeros by post-processing the output of format and formatWithPrecision.
 */
package com.syvotro.android.boot.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class DoubleFormatter
{
    public String format(double value)
    {
        // %f yields six decimals, and the extra digits are cut rather than rounded. For example,
        // 2.678 becomes 2.678000, then 2.67.
        String raw = String.format(Locale.CHINA, "%f", value);
        String[] parts = raw.split("\\.");
        return parts.length == 2 && parts[1].length() > 2 ? (parts[0] + "." + parts[1].substring(0, 2)) : raw;
    }

    public String formatWithoutZero(double value)
    {
        String result = format(value);
        if (result.contains("."))
        {
            String[] resultParts = result.split("\\.");
            String integer = resultParts[0];
            String decimal = resultParts[1];
            // Trailing zeros are dropped, and an all-zero fraction leaves just the integer part.
            // For example, 5.00 becomes 5.
            while (decimal.length() > 0 && (decimal.endsWith("0") || decimal.endsWith(".")))
            {
                decimal = decimal.substring(0, decimal.length() - 1);
            }
            result = decimal.length() > 0 ? (integer + "." + decimal) : integer;
        }
        return result;
    }

    public String formatWithPrecision(double value, int precision)
    {
        // Building from the double's decimal string rounds half-up on the printed digits, so 2.675
        // gives 2.68 instead of the binary value's 2.67. A precision above six still yields only
        // the six digits %f prints.
        BigDecimal bigDecimal = new BigDecimal("" + value);
        double v = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
        String raw = String.format(Locale.CHINA, "%f", v);
        String[] parts = raw.split("\\.");
        return parts.length == 2 && parts[1].length() > precision ? (parts[0] + "." + parts[1].substring(0, precision)) : raw;
    }

    public String formatWithoutZeroWithPrecision(double value, int precision)
    {
        String result = formatWithPrecision(value, precision);
        if (result.contains("."))
        {
            String[] resultParts = result.split("\\.");
            String integer = resultParts[0];
            String decimal = resultParts[1];
            // Same trimming as formatWithoutZero. For example, precision 3 on 1.5 gives 1.500,
            // then 1.5.
            while (decimal.length() > 0 && (decimal.endsWith("0") || decimal.endsWith(".")))
            {
                decimal = decimal.substring(0, decimal.length() - 1);
            }
            result = decimal.length() > 0 ? (integer + "." + decimal) : integer;
        }
        return result;
    }
}
