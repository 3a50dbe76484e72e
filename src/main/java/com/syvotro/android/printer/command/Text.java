/*
 * Holds plain text for the receipt printer. Its default TextParser produces the bytes, and
 * setDescriptor can set another parser.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.TextParser;

/**
 * 文字，按 GBK 编码输出，不带换行
 */
public class Text implements Command<Text> {
    private String content;
    private CommandParser<Text> descriptor;

    /**
     * The content has no setter, so each piece of text is its own instance.
     */
    public Text(String content) {
        this.content = content;
        this.descriptor = new TextParser();
    }

    @Override
    public void setDescriptor(CommandParser<Text> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }

    public String getContent() {
        return content;
    }
}
