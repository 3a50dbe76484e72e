/*
 * Chooses one of two fixed five-byte sequences by the type passed to the constructor; the command
 * object and the printer config are ignored.
 */
package com.syvotro.android.printer.parser;

import com.syvotro.android.printer.command.CommandParser;
import com.syvotro.android.printer.command.OpenMoneyCase;
import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 打开钱箱命令
 *
 */
public class OpenMoneyCaseParser implements CommandParser<OpenMoneyCase> {
    public static final int SUNMI_CASH_BOX = 0;
    public static final int COMMON_CASH_BOX = 1;

    public @interface CashBoxType {

    }

    /**
     * The constructor, the only one, always overwrites this initial value.
     */
    @CashBoxType
    private int type = SUNMI_CASH_BOX;

    public OpenMoneyCaseParser(@CashBoxType int type) {
        this.type = type;
    }

    @Override
    public byte[] parseCommand(OpenMoneyCase command, PrinterConfig config) {
        byte[] b = new byte[5];
        if (type == SUNMI_CASH_BOX) {
            b[0] = 0x10;
            b[1] = 0x14;
            b[2] = 0x00;
            b[3] = 0x00;
            b[4] = 0x00;
        } else if (type == COMMON_CASH_BOX) {
            b[0] = 0x1b;
            b[1] = 0x70;
            b[2] = 0x00;
            b[3] = 0x3c;
            b[4] = 0x00;
        } else {
            b[0] = 0x1b;
            b[1] = 0x70;
            b[2] = 0x00;
            b[3] = 0x3c;
            b[4] = 0x00;
        }
        return b;
    }
}
