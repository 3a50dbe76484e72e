/*
 * Builds the three-byte line spacing command. The cast keeps only the low eight bits, so a spacing
 * of 300 is sent as 44.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.LineSpace;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 行间距：ESC 3 n，n 为点数
 */
public class LineSpaceParser implements CommandParser<LineSpace> {
    @Override
    public byte[] parseCommand(LineSpace command, PrinterConfig config) {
        return new byte[]{0x1B, 0x33, (byte) command.getLineSpace()};
    }
}
