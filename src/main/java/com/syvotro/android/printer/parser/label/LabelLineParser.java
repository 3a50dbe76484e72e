/*
 * Builds one TEXT command line from position, font, rotation, width and height scale and content,
 * and returns it encoded through a Line with charset GBK. Double quotes in the content are
 * rewritten before they are placed inside the quoted field.
 */
package com.syvotro.android.printer.parser.label;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.Line;
import com.syvotro.android.printer.command.label.FONT;
import com.syvotro.android.printer.command.label.LabelLine;
import com.syvotro.android.printer.command.label.ROTATION;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 单行文字
 *
 */
public class LabelLineParser<T extends LabelLine> implements CommandParser<T> {
    @Override
    public byte[] parseCommand(T command, PrinterConfig config) {
        // Example: x 10, y 20, font LETTER_2, no rotation, scales 1 and 2 and content Hi give TEXT
        // 10,20,"2",0,1,2,"Hi".
        String data =
            "TEXT " +
            command.x +
            "," +
            command.y +
            ",\"" +
            getFont(command.font) +
            "\"," +
            getRotation(command.rotation) +
            "," +
            command.widthScale +
            "," +
            command.heightScale +
            ",\"" +
            escape(command.content) +
            "\"";
        return new Line(data, "GBK").parseCommand(config);
    }

    /**
     * Each double quote becomes the four characters \["], so say "hi" becomes say \["]hi\["]; null
     * content throws NullPointerException.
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

    /**
     * LETTER_1..LETTER_8 map to the digits 1..8, any other constant falls back to the font name
     * TSS24.BF2, and a null font throws NullPointerException.
     */
    private String getFont(FONT font) {
        switch (font) {
            case LETTER_1:
                return "1";
            case LETTER_2:
                return "2";
            case LETTER_3:
                return "3";
            case LETTER_4:
                return "4";
            case LETTER_5:
                return "5";
            case LETTER_6:
                return "6";
            case LETTER_7:
                return "7";
            case LETTER_8:
                return "8";
        }
        return "TSS24.BF2";
    }
}
