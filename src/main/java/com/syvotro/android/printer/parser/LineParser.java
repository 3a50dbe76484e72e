/*
 * Encodes the content plus CR LF in the line's own charset.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.Line;
import com.syvotro.android.printer.entity.PrinterConfig;

import java.nio.charset.Charset;

/**
 * 一行指令：内容按行的编码输出，后接 CR LF
 */
public class LineParser implements CommandParser<Line> {
    @Override
    public byte[] parseCommand(Line command, PrinterConfig config) {
        // An unknown charset name makes Charset.forName throw; "CLS" gives five bytes, ending in
        // 0x0D 0x0A.
        return (command.getContent() + "\r\n").getBytes(Charset.forName(command.getCharset()));
    }
}
