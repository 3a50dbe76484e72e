package com.melvenex.canteen.file_log;

import com.melvenex.canteen.log.writer.LoggableWriter;

/**
 * FileLogger's writer until the file permission is granted: drops the text.
 */
public class StubWriter implements LoggableWriter {

    @Override
    public void write(String text) {
    }
}
