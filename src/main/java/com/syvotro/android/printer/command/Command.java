/*
 * Implementations hold their data and a swappable parser; parseCommand hands the object and the
 * printer config to that parser.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 打印命令：一条命令由它的解析器（descriptor）转成打印机能读的字节
 *
 * @param <T> 命令自身的类型
 */
public interface Command<T> {

    /**
     * 替换默认的解析器，例如换成另一种打印机指令集
     */
    void setDescriptor(CommandParser<T> descriptor);

    byte[] parseCommand(PrinterConfig config);
}
