/*
 * Converts a command's text to bytes in a charset chosen at construction, GBK by default; the
 * printer config is ignored.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.Text;
import com.syvotro.android.printer.entity.PrinterConfig;

import java.io.UnsupportedEncodingException;

/**
 *
 * 文字
 */
public class TextParser implements CommandParser<Text> {

    private String charset = "GBK";

    public TextParser() {
    }

    public TextParser(String charset) {
        this.charset = charset;
    }

    @Override
    public byte[] parseCommand(Text command, PrinterConfig config) {
        return getContentByteArray(command.getContent());
    }

    /**
     * An unsupported charset name is swallowed and yields an empty array, so nothing reaches the
     * printer and no error is raised.
     */
    private byte[] getContentByteArray(String content) {
        byte[] result = new byte[0];
        try {
            result = content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }
}
