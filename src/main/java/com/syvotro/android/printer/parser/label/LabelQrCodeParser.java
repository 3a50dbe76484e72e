/*
 * Builds one QRCODE command line from position, error-correction level, cell width, rotation and
 * escaped content, encoded through a Line with charset GBK; the string is also printed to standard
 * output.
 */
package com.syvotro.android.printer.parser.label;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.Line;
import com.syvotro.android.printer.command.label.ERROR_CORRECTION;
import com.syvotro.android.printer.command.label.LabelQrCode;
import com.syvotro.android.printer.command.label.ROTATION;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 文字二维码
 */
public class LabelQrCodeParser<T extends LabelQrCode> implements CommandParser<T> {
    @Override
    public byte[] parseCommand(T command, PrinterConfig config) {
        // Example: x 10, y 20, MEDIUM correction, cell width 4, no rotation and content abc give
        // QRCODE 10,20,M,4,A,0,1,7,"abc".
        String data =
            "QRCODE " +
            command.x +
            "," +
            command.y +
            "," +
            getErrorCorrection(command.errorCorrection) +
            "," +
            command.cellWidth +
            "," +
            "A," +
            getRotation(command.rotation) +
            "," +
            1 +
            "," +
            7 +
            ",\"" +
            escape(command.content) +
            "\"";
        System.out.println(data);
        return new Line(data, "GBK").parseCommand(config);
    }

    /**
     * The four levels map in order to L, M, Q and H, so HIGH becomes Q and REAL_HIGH becomes H; a
     * null level throws NullPointerException.
     */
    private String getErrorCorrection(ERROR_CORRECTION errorCorrection) {
        switch (errorCorrection) {
            case LOW:
                return "L";
            case MEDIUM:
                return "M";
            case HIGH:
                return "Q";
            case REAL_HIGH:
                return "H";
        }
        return "L";
    }

    /**
     * Quotes are rewritten as in the label text parser, each " becoming \["].
     */
    private String escape(String content) {
        content = content.replace("\"", "\\[\"]");
        return content;
    }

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
