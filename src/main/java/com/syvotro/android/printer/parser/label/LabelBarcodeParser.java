/*
 * Builds a single BARCODE text command from the command's position, height, underline flag,
 * rotation and content, then encodes it through a Line with charset GBK.
 */
package com.syvotro.android.printer.parser.label;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.Line;
import com.syvotro.android.printer.command.label.LabelBarcode;
import com.syvotro.android.printer.command.label.ROTATION;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 条形码
 *
 */
public class LabelBarcodeParser<T extends LabelBarcode> implements CommandParser<T> {
    @Override
    public byte[] parseCommand(T command, PrinterConfig config) {
        // Example: x 10, y 20, height 50, underline on, 90 degree rotation and content ABC give
        // BARCODE 10,20,"39",50,1,90,2,5,"ABC".
        String data = "BARCODE " +
            command.x +
            "," +
            command.y +
            ",\"39\"," +
            command.height +
            "," +
            (command.underline ? "1" : "0") +
            "," +
            getRotation(command.rotation) +
            "," +
            2 +
            "," +
            5 +
            ",\"" +
            command.content +
            "\"";
        // Each command string is also written to standard output.
        System.out.println(data);
        return new Line(data, "GBK").parseCommand(config);
    }

    /**
     * A null rotation throws NullPointerException from the switch.
     */
    private String getRotation(ROTATION rotation) {
        switch (rotation) {
            case NONE:
                return "0";
            case CLOCKWISE_90:
                return "90";
            case CLOCKWISE_180:
                return "180";
            case CLOCKWISE_270:
                return "270";
        }
        return "0";
    }
}
