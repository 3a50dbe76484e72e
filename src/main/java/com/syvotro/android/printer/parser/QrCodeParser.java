/*
 * Renders a QR code as a raster: it centres alignment, sets line spacing to 0, encodes the content
 * with ZXing into a 320 by 320 bit matrix, then emits the matrix as horizontal bands 24 dots tall,
 * each followed by a one-line feed. Bytes are gathered in a List<Byte> and turned into an array at
 * the end.
 */
package com.syvotro.android.printer.parser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.syvotro.android.printer.command.AlignType;
import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.LineFeed;
import com.syvotro.android.printer.command.LineSpace;
import com.syvotro.android.printer.command.QrCode;
import com.syvotro.android.printer.command.TextAlign;
import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.uitil.ArrayToList;
import com.syvotro.android.printer.uitil.ListToArray;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class QrCodeParser implements CommandParser<QrCode> {
    @Override
    public byte[] parseCommand(QrCode command, PrinterConfig config) {
        List<Byte> result = new ArrayList<>();

        List<Byte> textAlignCommand = ArrayToList.toList(new TextAlign(AlignType.CENTER).parseCommand(config));
        result.addAll(textAlignCommand);

        // Sent before any band, so this spacing applies to every feed that follows.
        List<Byte> lineSpaceCommand = ArrayToList.toList(new LineSpace(0).parseCommand(config));
        result.addAll(lineSpaceCommand);

        try {
            //生成二维码
            Hashtable hints = new Hashtable();
            // UTF-8 makes non-ASCII content encode as UTF-8 bytes, and Q is the second-highest of
            // ZXing's four error-correction levels.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
            MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(command.getContent(), BarcodeFormat.QR_CODE, 320, 320, hints);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // height / 24 + 1 bands cover every row: for height 320 that is 14 bands, and rows
            // 320..335 of the last band stay blank.
            for (int i = 0; i < height / 24 + 1; i++) {
                // Each band starts with the same fixed five-byte header regardless of the matrix
                // width.
                result.add((byte) 27);
                result.add((byte) '*');
                result.add((byte) 33);
                result.add((byte) '@');
                result.add((byte) 1);

                // Each column yields three bytes holding its 24 dots from top to bottom, most
                // significant bit first.
                for (int x = 0; x < width; x++) {
                    int[] pixels = new int[3];
                    for (int j = 0; j < 24; ++j) {
                        int y = i * 24 + j;
                        if (y >= height) {
                            break;
                        }
                        if (bitMatrix.get(x, y)) {
                            // Row j of the band sets bit 7 - j % 8 of byte j / 8; e.g. j = 10 adds
                            // 0x80 >> 2 = 0x20 to pixels[1].
                            pixels[j / 8] += 0x80 >> (j % 8);
                        }
                    }

                    result.add((byte) pixels[0]);
                    result.add((byte) pixels[1]);
                    result.add((byte) pixels[2]);
                }

                List<Byte> lineFeedCommand = ArrayToList.toList(new LineFeed(1).parseCommand(config));
                result.addAll(lineFeedCommand);
            }
        } catch (WriterException e) {
            // Encoding fails before any band is added, so the command cannot be built.
            throw new IllegalArgumentException("QR code content could not be encoded", e);
        }

        return ListToArray.toArray(result);
    }
}
