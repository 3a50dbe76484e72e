/*
 * One implementation per command type; swapping it changes the bytes, not the command's data.
 */
package com.syvotro.android.printer.command;

import com.syvotro.android.printer.entity.PrinterConfig;

/**
 * 把一条命令转成打印机指令字节（小票 ESC/POS，标签 TSPL）
 */
public interface CommandParser<T> {

    byte[] parseCommand(T command, PrinterConfig config);
}
