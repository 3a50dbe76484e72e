package com.melvenex.canteen.log.writer;

/**
 * Writes text built from a logged item somewhere (a file, for example).
 */
public interface LoggableWriter {

    void write(String text);
}
