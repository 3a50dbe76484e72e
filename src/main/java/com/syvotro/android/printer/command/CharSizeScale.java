/*
 * Carries a width and height magnification for the text that follows. CharSizeScaleParser turns it
 * into bytes unless another parser replaces it.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.CharSizeScaleParser;

/**
 * 字符放大倍数，宽高各 1~8 倍
 */
public class CharSizeScale implements Command<CharSizeScale> {
    private int widthScale;
    private int heightScale;
    private CommandParser<CharSizeScale> descriptor;

    /**
     * Scales are stored as given; turning them into the printer's size byte is the parser's job.
     */
    public CharSizeScale(int widthScale, int heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.descriptor = new CharSizeScaleParser();
    }

    @Override
    public void setDescriptor(CommandParser<CharSizeScale> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        // Delegates to whichever parser is current, so setDescriptor changes the output of later
        // calls.
        return descriptor.parseCommand(this, config);
    }

    public int getWidthScale() {
        return widthScale;
    }

    public int getHeightScale() {
        return heightScale;
    }
}
