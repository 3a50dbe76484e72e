/*
 * Declared in ascending order, so ordinal 0 is the lowest level.
 */
package com.syvotro.android.printer.command.label;

/**
 * 二维码纠错等级，由低到高对应 L、M、Q、H
 */
public enum ERROR_CORRECTION {
    LOW,
    MEDIUM,
    HIGH,
    REAL_HIGH
}
