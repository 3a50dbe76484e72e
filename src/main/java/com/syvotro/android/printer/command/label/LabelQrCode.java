/*
 * Describes one QR code on a label: its position, error correction level, module size, rotation
 * and content. All values sit in public final fields that the parser reads directly, and the
 * parser itself stays replaceable through setDescriptor.
 */
package com.syvotro.android.printer.command.label;

import com.syvotro.android.printer.command.Command;
import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.label.LabelQrCodeParser;

/**
 * 标签上的二维码，cellWidth 为每个模块的点数
 */
public class LabelQrCode implements Command<LabelQrCode> {
    public final int x;
    public final int y;
    public final ERROR_CORRECTION errorCorrection;
    public final int cellWidth;
    public final ROTATION rotation;
    public final String content;
    private CommandParser<LabelQrCode> descriptor;

    public LabelQrCode(int x, int y, ERROR_CORRECTION errorCorrection, int cellWidth, ROTATION rotation, String content) {
        this.x = x;
        this.y = y;
        this.errorCorrection = errorCorrection;
        // A larger cellWidth gives a bigger code; at 4 dots per module, a code 25 modules wide
        // spans 100 dots.
        this.cellWidth = cellWidth;
        this.rotation = rotation;
        this.content = content;
        this.descriptor = new LabelQrCodeParser<>();
    }

    @Override
    public void setDescriptor(CommandParser<LabelQrCode> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }
}
