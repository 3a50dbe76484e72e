package com.syvotro.android.printer.entity;

/**
 * The printer a command is parsed for. Every parser takes it; none of the current ones reads a
 * setting from it, so it carries none.
 */
public class PrinterConfig {
}
