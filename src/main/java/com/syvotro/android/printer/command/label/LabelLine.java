/*
 * Describes one line of label text: its position, font, rotation, separate width and height
 * scales, and the text. The values sit in public final fields that the parser reads directly, so a
 * line cannot change after construction; only its parser can be swapped.
 */
package com.syvotro.android.printer.command.label;

import com.syvotro.android.printer.command.Command;
import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.label.LabelLineParser;

/**
 * 标签上的一行文字，位置以点为单位
 */
public class LabelLine implements Command<LabelLine> {
    public final int x;
    public final int y;
    public final FONT font;
    public final ROTATION rotation;
    public final int widthScale;
    public final int heightScale;
    public final String content;
    private CommandParser<LabelLine> descriptor;

    public LabelLine(int x, int y, FONT font, ROTATION rotation, int widthScale, int heightScale, String content) {
        this.x = x;
        this.y = y;
        this.font = font;
        this.rotation = rotation;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.content = content;
        // LabelLineParser is the default parser; setDescriptor replaces it for later parseCommand
        // calls.
        this.descriptor = new LabelLineParser<>();
    }

    @Override
    public void setDescriptor(CommandParser<LabelLine> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }
}
