/*
 * Holds a line-spacing value clamped to 0..255 and turns it into printer bytes by handing itself
 * to a replaceable parser, a LineSpaceParser unless setDescriptor swaps it.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.LineSpaceParser;

/**
 * 行间距
 *
 */
public class LineSpace implements Command<LineSpace> {
    private int lineSpace;
    private CommandParser<LineSpace> descriptor;


    /**
     * 设置行间距
     *
     * @param lineSpace 0~255
     */
    public LineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        if (this.lineSpace < 0) {
            this.lineSpace = 0;
        }

        if (this.lineSpace > 255) {
            this.lineSpace = 255;
        }

        this.descriptor = new LineSpaceParser();
    }

    @Override
    public void setDescriptor(CommandParser<LineSpace> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }

    public int getLineSpace() {
        return lineSpace;
    }
}
