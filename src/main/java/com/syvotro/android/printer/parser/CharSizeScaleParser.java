/*
 * Builds a three-byte command whose last byte packs a width and a height multiplier, each clamped
 * to 1..8, into the high and low nibbles.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CharSizeScale;
import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 字符输出倍数
 *
 */
public class CharSizeScaleParser implements CommandParser<CharSizeScale> {
    @Override
    public byte[] parseCommand(CharSizeScale command, PrinterConfig config) {
        byte[] data = new byte[3];
        data[0] = 0x1D;
        data[1] = 0x21;
        data[2] = getScaleByte(command.getWidthScale(), command.getHeightScale());
        return data;
    }

    /**
     * The result is (width - 1) in the high nibble ORed with (height - 1) in the low nibble; e.g.
     * width 2 and height 3 give 0x10 | 0x02 = 0x12, and width 12 is first clamped to 8, giving
     * 0x70.
     */
    private byte getScaleByte(int widthScale, int heightScale) {
        if (widthScale < 1) {
            widthScale = 1;
        }
        if (widthScale > 8) {
            widthScale = 8;
        }

        if (heightScale < 1) {
            heightScale = 1;
        }
        if (heightScale > 8) {
            heightScale = 8;
        }

        return (byte) (getWidthScaleByte(widthScale) | getHeightScaleByte(heightScale));
    }

    /**
     * Maps height 1..8 to 0..7, which stays in the low nibble and so never overlaps the width
     * bits.
     */
    private int getHeightScaleByte(int heightScale) {
        switch (heightScale) {
            case 1:
                return 0x00;
            case 2:
                return 0x01;
            case 3:
                return 0x02;
            case 4:
                return 0x03;
            case 5:
                return 0x04;
            case 6:
                return 0x05;
            case 7:
                return 0x06;
            case 8:
                return 0x07;
        }
        return 0x00;
    }

    /**
     * Maps width 1..8 to 0x00..0x70, that is (width - 1) shifted left by four bits.
     */
    private int getWidthScaleByte(int widthScale) {
        switch (widthScale) {
            case 1:
                return 0x00;
            case 2:
                return 0x10;
            case 3:
                return 0x20;
            case 4:
                return 0x30;
            case 5:
                return 0x40;
            case 6:
                return 0x50;
            case 7:
                return 0x60;
            case 8:
                return 0x70;
        }
        return 0x00;
    }
}
