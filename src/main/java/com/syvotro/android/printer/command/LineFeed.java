/*
 * Holds a count of lines to feed and turns it into printer bytes through LineFeedParser, unless
 * setDescriptor installs another parser.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.LineFeedParser;

/**
 * 换行（走纸）若干行
 */
public class LineFeed implements Command<LineFeed> {
    private int lines;
    private CommandParser<LineFeed> descriptor;

    /**
     * The count is stored unchanged; what 0 or a negative value produces is left to the parser.
     */
    public LineFeed(int lines) {
        this.lines = lines;
        this.descriptor = new LineFeedParser();
    }

    @Override
    public void setDescriptor(CommandParser<LineFeed> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }

    public int getLines() {
        return lines;
    }
}
