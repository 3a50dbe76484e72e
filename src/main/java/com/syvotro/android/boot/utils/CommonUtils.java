/*
 * Static helpers that round doubles and map order status codes to display labels. They also
 * compute percentage ratios and turn a yyyy-MM-dd day into epoch-millisecond strings for its start
 * and its last second.
 */
package com.syvotro.android.boot.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    public static double formatDouble(double a) {
        // Rounds to two decimals by formatting with the pattern #0.00 and parsing the text back.
        // For example, 3.14159 becomes 3.14.
        DecimalFormat df = new DecimalFormat("#0.00");
        return Double.parseDouble(df.format(a));
    }

    public static String getOrderStatusName(int status) {
        String orderStatusName;
        // Codes 0 to 4 map to draft, pending review, reviewed, returned and submitted. Any other
        // code gives an empty string.
        switch (status) {
            case 0:
                orderStatusName = "草稿";
                break;
            case 1:
                orderStatusName = "待审核";
                break;
            case 2:
                orderStatusName = "已审核";
                break;
            case 3:
                orderStatusName = "退回";
                break;
            case 4:
                orderStatusName = "提交成功";
                break;
            default:
                orderStatusName = "";
        }
        return orderStatusName;
    }

    /**
     * 求百分制比例
     *
     * @param x
     * @param y
     * @param n
     */
    public static double accuracy(double x, double y, int n) {
        double num = (double) x / y * 100;

        BigDecimal b = new BigDecimal(num);

        // Computes x*100/y to n decimals, rounding away from zero. For example, x=1, y=3, n=2
        // gives 33.34. A zero y throws ArithmeticException.
        double rounded = BigDecimal.valueOf(x).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(y), n, RoundingMode.UP).doubleValue();
        return rounded;
    }


    public static String getMonthStartDate(String string) {
        long monthStartDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(string);
            monthStartDate = date.getTime();
        } catch (ParseException e) {
            // An unparseable date yields "0" instead of an exception.
            monthStartDate = 0;
            e.printStackTrace();
        }
        return monthStartDate + "";
    }


    public static String getMonthEndDate(String string) {
        long monthEndDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(string);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 1);
            Date time = calendar.getTime();
            //毫秒数
            long dateTime = time.getTime();
            // Adding one calendar day to the parsed midnight and then subtracting 1000 ms lands on
            // 23:59:59 of the same day in local time.
            monthEndDate = dateTime - 1000;//减1秒
        } catch (ParseException e) {
            monthEndDate = 0;
            e.printStackTrace();
        }

        return monthEndDate + "";
    }
}
