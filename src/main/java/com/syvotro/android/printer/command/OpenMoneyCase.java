/*
 * Carries no data of its own; the cash-box type lives in the parser, so the bytes parseCommand
 * returns depend only on the descriptor.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;
import com.syvotro.android.printer.parser.OpenMoneyCaseParser;

/**
 * 打开钱箱
 *
 */
public class OpenMoneyCase implements Command<OpenMoneyCase> {
    private CommandParser<OpenMoneyCase> descriptor;

    public OpenMoneyCase(@OpenMoneyCaseParser.CashBoxType int type) {
        descriptor = new OpenMoneyCaseParser(type);
    }

    /**
     * A replacement descriptor discards the type given to the constructor.
     */
    @Override
    public void setDescriptor(CommandParser<OpenMoneyCase> descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public byte[] parseCommand(PrinterConfig config) {
        return descriptor.parseCommand(this, config);
    }
}
