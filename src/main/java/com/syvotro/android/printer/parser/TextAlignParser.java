/*
 * Maps the alignment to its byte and returns a three-byte command.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.TextAlign;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 对齐方式：ESC a n，n 为 0 左、1 中、2 右
 */
public class TextAlignParser implements CommandParser<TextAlign> {
    @Override
    public byte[] parseCommand(TextAlign command, PrinterConfig config) {
        // n starts at 0 because the switch has no default branch; a null alignment throws
        // NullPointerException at the switch instead of giving left.
        byte n = 0;
        switch (command.getAlignType()) {
            case LEFT:
                n = 0;
                break;
            case CENTER:
                n = 1;
                break;
            case RIGHT:
                n = 2;
                break;
        }
        return new byte[]{0x1B, 0x61, n};
    }
}
