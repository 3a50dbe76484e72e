/*
 * Reports display sizes: pixel and dp sizes from the context's display metrics as "WxH" strings,
 * the configuration's available size in dp, and a given Display's physical pixel size and diagonal
 * in inches. Physical size is read through reflection, using raw width and height on SDK 14 to 16
 * and getRealSize from 17 on. Older versions fall back to the metrics size, and a failed
 * reflective call leaves 0.
 */
package com.syvotro.android.presentation_util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 显示分辨率工具类
 *
 */
public class DisplayResolutionUtil {

    /**
     * 获取以像素为单位的高度和宽度
     *
     * @param context 上下文
     * @return 形如“1920x1080”的字符串，表示宽1920像素，高1080像素
     */
    public static String getWidthHeightInPixel(Context context) {
        return String.format(Locale.CHINA, "%dx%d",
                getWidthPixels(context), getHeightPixels(context));
    }

    /**
     * 获取以 dp 为单位的高度和宽度
     *
     * @param context 上下文
     * @return 形如“1920x1080”的字符串，表示宽1920 dp，高1080 dp
     */
    public static String getWidthHeightInDp(Context context) {
        float density = getDensity(context);
        // dp is pixels divided by density, so 1080 pixels at density 3.0 gives 360 dp.
        float widthDp = getWidthPixels(context) / density;
        float heightDp = getHeightPixels(context) / density;

        // %.0f rounds each dp value to a whole number.
        return String.format(Locale.CHINA, "%.0fx%.0f", widthDp, heightDp);
    }

    /**
     * 获取以 dp 为单位的可用的高度和宽度
     *
     * @param context 上下文
     * @return 形如“1920x1080”的字符串，表示宽1920 dp，高1080 dp
     */
    public static String getAvailableWidthAndHeightInDp(Context context) {
        return getAvailableWidth(context) + "x" + getAvailableHeight(context);
    }

    /**
     * 获取以 dp 为单位的可用的宽度
     *
     * @param context 上下文
     * @return 可用宽度，单位 dp
     */
    public static int getAvailableWidth(Context context) {
        // Unlike the metrics-based methods, this comes from the resource configuration and is
        // already in dp.
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int getAvailableHeight(Context context) {
        return context.getResources().getConfiguration().screenHeightDp;
    }

    public static double getInches(Display display) {
        DisplayMetrics metrics = getDisplayMetrics(display);
        // The diagonal comes from Pythagoras over physical inches per axis: 1080 px at 540 xdpi is
        // 2 in, 1920 px at 480 ydpi is 4 in, so the result is sqrt(4 + 16) ≈ 4.47 in.
        return Math.sqrt(
                Math.pow(getPhysicalPixelWidth(display) / (metrics.xdpi), 2) +
                        Math.pow(getPhysicalPixelHeight(display) / (metrics.ydpi), 2) );
    }

    /**
     * 从 SDK 14 开始，Display 可以获取原始的宽度、高度
     * 从 SDK 17 开始，Display 可以获取包含导航栏的宽度
     * 其它情况的分辨率没有区别
     */
    @SuppressLint("ObsoleteSdkInt")
    public static int getPhysicalPixelWidth(Display display) {
        // This stays 0 if the reflective call throws, so callers get 0 rather than an exception.
        int result = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // used when 14 <= SDK version < 17
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                // invoke returns an Object, and the cast unboxes the Integer width.
                result = (Integer) mGetRawW.invoke(display);
            } catch (Exception ignored) {

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // used for 17 <= SDK version
                Point realSize = new Point();
                // getRealSize fills the passed Point in place, so realSize holds the result after
                // invoke.
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                result = realSize.x;
            } catch (Exception ignored) {

            }
        } else {
            // Below SDK 14 the size from display metrics is used instead.
            result = getWidthPixels(display);
        }

        return result;
    }

    /**
     * 从 SDK 14 开始，Display 可以获取原始的宽度、高度
     * 从 SDK 17 开始，Display 可以获取包含导航栏的高度
     * 其它情况的分辨率没有区别
     */
    @SuppressLint("ObsoleteSdkInt")
    public static int getPhysicalPixelHeight(Display display) {
        int result = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // used when 14 <= SDK version < 17
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                result = (Integer) mGetRawH.invoke(display);
            } catch (Exception ignored) {

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // used for 17 <= SDK version
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                // This follows the same reflective path as the width, reading y instead of x.
                result = realSize.y;
            } catch (Exception ignored) {

            }
        } else {
            result = getHeightPixels(display);
        }

        return result;
    }

    private static int getWidthPixels(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    private static int getHeightPixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static int getWidthPixels(Display display) {
        return getDisplayMetrics(display).widthPixels;
    }

    private static int getHeightPixels(Display display) {
        return getDisplayMetrics(display).heightPixels;
    }

    private static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // Uses the context's resources, not any particular Display.
        return context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics result = new DisplayMetrics();
        // getMetrics fills the supplied DisplayMetrics object, which is then returned.
        display.getMetrics(result);

        return result;
    }

}
