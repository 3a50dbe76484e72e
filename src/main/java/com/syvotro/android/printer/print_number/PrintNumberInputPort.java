/*
 * A single method; callers cannot set or reset the number through it.
 */
package com.syvotro.android.printer.print_number;

/**
 * 取下一个打印流水号：同一天内递增，每天从 1 开始
 */
public interface PrintNumberInputPort {
    int getPrintNumber();
}
