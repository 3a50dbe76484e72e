/*
 * Holds raw instruction text and its charset name. LineParser, the default parser, appends the
 * line ending and encodes the text with that charset.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.LineParser;

/**
 * 一行指令文字（如 TSPL 的一条命令），按指定编码输出，以回车换行结束
 */
public class Line implements Command<Line> {
    private String content;
    private String charset;
    private CommandParser<Line> descriptor;

    public Line(String content, String charset) {
        this.content = content;
        this.charset = charset;
        // A parser set through setDescriptor replaces this one for later parseCommand calls; the
        // content and charset stay fixed after construction.
        this.descriptor = new LineParser();
    }

    @Override
    public void setDescriptor(CommandParser<Line> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }

    public String getContent() {
        return content;
    }

    public String getCharset() {
        return charset;
    }
}
