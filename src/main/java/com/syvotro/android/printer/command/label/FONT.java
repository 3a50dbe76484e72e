/*
 * Nine constants: eight numbered letter fonts in order, then the Chinese font.
 */
package com.syvotro.android.printer.command.label;

/**
 * 标签字体：打印机内置的 1~8 号字母数字字体，或简体中文字体 TSS24.BF2
 */
public enum FONT {
    LETTER_1,
    LETTER_2,
    LETTER_3,
    LETTER_4,
    LETTER_5,
    LETTER_6,
    LETTER_7,
    LETTER_8,
    SIMPLIFIED_CHINESE
}
