/*
 * Turns printer command objects into bytes with a default PrinterConfig and compares them with the
 * expected ESC/POS or TSPL output. print calls parseCommand on each command in order and joins the
 * results into one array. The receipt test covers character size, GBK text, line feeds and two
 * cash-drawer variants; the QR test checks the header, the number and layout of bands and that one
 * band holds dark dots; the label test decodes the bytes as GBK and compares whole TSPL lines.
 */
package com.syvotro.android.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvotro.android.printer.command.CharSizeScale;
import com.syvotro.android.printer.command.Command;
import com.syvotro.android.printer.command.LineFeed;
import com.syvotro.android.printer.command.OpenMoneyCase;
import com.syvotro.android.printer.command.QrCode;
import com.syvotro.android.printer.command.Text;
import com.syvotro.android.printer.command.label.ERROR_CORRECTION;
import com.syvotro.android.printer.command.label.FONT;
import com.syvotro.android.printer.command.label.LabelBarcode;
import com.syvotro.android.printer.command.label.LabelLine;
import com.syvotro.android.printer.command.label.LabelQrCode;
import com.syvotro.android.printer.command.label.ROTATION;
import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.OpenMoneyCaseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrinterCommandsTest {

    /**
     * Every command gets a fresh default PrinterConfig, so no setting carries over from one
     * command to the next.
     */
    private static byte[] print(Command<?>... commands) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Command<?> command : commands) {
            out.writeBytes(command.parseCommand(new PrinterConfig()));
        }
        return out.toByteArray();
    }

    @Test
    public void receiptCommandsBecomeEscPosBytes() {
        byte[] bytes = print(new CharSizeScale(2, 9), new Text("合计 12.5"), new LineFeed(2),
                new OpenMoneyCase(OpenMoneyCaseParser.COMMON_CASH_BOX));

        // In GS ! the high nibble is width minus 1 and the low nibble height minus 1: width 2 and
        // height 8 give 0x10 | 0x07 = 0x17.
        assertArrayEquals(new byte[]{
                0x1D, 0x21, 0x17,                                   // width 2, height clamped to 8
                (byte) 0xBA, (byte) 0xCF, (byte) 0xBC, (byte) 0xC6, // 合计 in GBK
                ' ', '1', '2', '.', '5',
                0x0A, 0x0A,
                0x1B, 0x70, 0x00, 0x3C, 0x00}, bytes);
        assertArrayEquals(new byte[]{0x10, 0x14, 0, 0, 0}, print(new OpenMoneyCase(OpenMoneyCaseParser.SUNMI_CASH_BOX)));
    }

    @Test
    public void qrCodeIsCenteredAndPrintedAs24DotBands() {
        byte[] bytes = print(new QrCode("ORDER-1001"));

        // centre, line spacing 0, then 14 bands of ESC * 33 with 320 columns of 3 bytes and a line feed
        assertArrayEquals(new byte[]{0x1B, 0x61, 1, 0x1B, 0x33, 0}, Arrays.copyOf(bytes, 6));
        // One band is ESC * m nL nH (5 bytes), 320 columns of 3 bytes (24 dots each) and a line
        // feed: 5 + 960 + 1 = 966 bytes, and the whole job is 6 + 14 × 966 = 13530 bytes.
        int band = 5 + 320 * 3 + 1;
        assertEquals(6 + 14 * band, bytes.length);
        // nL '@' is 64 and nH is 1, so the column count is 64 + 1 × 256 = 320, matching the band
        // length above.
        assertArrayEquals(new byte[]{0x1B, '*', 33, '@', 1}, Arrays.copyOfRange(bytes, 6 + band, 11 + band));
        // The second band ends at offset 6 + 2 × 966 − 1 = 1937, which must be its line feed.
        assertEquals(0x0A, bytes[6 + 2 * band - 1]);
        boolean dark = false;
        // Scans the second band's data bytes, between its 5-byte header and its line feed; one
        // non-zero byte is enough to show the code drew dots there.
        for (int i = 11 + band; i < 6 + 2 * band - 1; i++) {
            dark |= bytes[i] != 0;
        }
        assertTrue(dark);
    }

    @Test
    public void labelCommandsBecomeTsplLines() {
        byte[] bytes = print(
                new LabelLine(20, 10, FONT.SIMPLIFIED_CHINESE, ROTATION.NONE, 1, 2, "标签\"A\""),
                new LabelBarcode(10, 20, 50, true, ROTATION.CLOCKWISE_90, "A1"),
                new LabelQrCode(200, 30, ERROR_CORRECTION.HIGH, 4, ROTATION.NONE, "1001"));

        // Each TSPL line ends with CR LF, and a double quote inside the text is written as \["] so
        // it cannot end the quoted string.
        assertEquals("TEXT 20,10,\"TSS24.BF2\",0,1,2,\"标签\\[\"]A\\[\"]\"\r\n"
                        + "BARCODE 10,20,\"39\",50,1,90,2,5,\"A1\"\r\n"
                        + "QRCODE 200,30,Q,4,A,0,1,7,\"1001\"\r\n",
                new String(bytes, Charset.forName("GBK")));
    }
}
