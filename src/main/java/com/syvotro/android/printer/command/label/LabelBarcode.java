/*
 * Describes one barcode on a label: its position, bar height, whether the text is printed under
 * it, rotation and content. The data sits in public final fields that the parser reads directly;
 * only the parser can be replaced after construction.
 */
package com.syvotro.android.printer.command.label;

import com.syvotro.android.printer.command.Command;
import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.label.LabelBarcodeParser;

/**
 * 标签上的条形码（Code 39），underline 为 true 时在码下打印内容文字
 */
public class LabelBarcode implements Command<LabelBarcode> {
    public final int x;
    public final int y;
    public final int height;
    public final boolean underline;
    public final ROTATION rotation;
    public final String content;
    private CommandParser<LabelBarcode> descriptor;

    public LabelBarcode(int x, int y, int height, boolean underline, ROTATION rotation, String content) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.underline = underline;
        this.rotation = rotation;
        this.content = content;
        // The default parser is generic, and the diamond lets the compiler infer its type argument
        // from the field's declared type.
        this.descriptor = new LabelBarcodeParser<>();
    }

    @Override
    public void setDescriptor(CommandParser<LabelBarcode> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }
}
