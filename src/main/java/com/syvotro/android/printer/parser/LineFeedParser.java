/*
 * Emits one byte of value 10 per requested line, so 3 lines give three bytes and 0 gives an empty
 * array.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.LineFeed;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 行数
 *
 */

public class LineFeedParser implements CommandParser<LineFeed> {
    @Override
    public byte[] parseCommand(LineFeed command, PrinterConfig config) {
        // A negative count throws NegativeArraySizeException here.
        byte[] lines = new byte[command.getLines()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = (byte) 10;
        }
        return lines;
    }
}
