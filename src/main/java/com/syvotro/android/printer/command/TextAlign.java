/*
 * Holds one of the three alignments. TextAlignParser, the default parser, turns it into the
 * three-byte alignment command, and setDescriptor can swap that parser.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.TextAlignParser;

/**
 * 对齐方式，作用于之后打印的内容
 */
public class TextAlign implements Command<TextAlign> {
    private AlignType alignType;
    private CommandParser<TextAlign> descriptor;

    /**
     * The alignment has no setter, so changing alignment partway through a receipt means adding a
     * second TextAlign command.
     */
    public TextAlign(AlignType alignType) {
        this.alignType = alignType;
        this.descriptor = new TextAlignParser();
    }

    @Override
    public void setDescriptor(CommandParser<TextAlign> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }

    public AlignType getAlignType() {
        return alignType;
    }
}
