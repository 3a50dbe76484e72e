/*
 * Four quarter turns in ascending order, from no rotation to 270 degrees.
 */
package com.syvotro.android.printer.command.label;

/**
 * 标签内容的顺时针旋转角度
 */
public enum ROTATION {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    CLOCKWISE_270
}
