/*
 * Holds the text to encode as a QR code. QrCodeParser is the default parser that turns it into
 * printer bytes, and setDescriptor can swap it.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.QrCodeParser;

/**
 * 二维码，居中打印为位图
 */
public class QrCode implements Command<QrCode> {
    private String content;
    private CommandParser<QrCode> descriptor;

    /**
     * The content is fixed once built, so a new code needs a new instance.
     */
    public QrCode(String content) {
        this.content = content;
        this.descriptor = new QrCodeParser();
    }

    @Override
    public void setDescriptor(CommandParser<QrCode> descriptor) {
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
