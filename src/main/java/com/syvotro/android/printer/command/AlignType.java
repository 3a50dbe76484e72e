/*
 * Three horizontal alignments; TextAlignParser maps them to the bytes 0, 1 and 2.
 */
package com.syvotro.android.printer.command;

/**
 * 对齐方式
 */
public enum AlignType {
    LEFT,
    CENTER,
    RIGHT
}
