package com.melvenex.canteen.file_log.builder;

import com.melvenex.canteen.log.Loggable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the file lines of a logged item: "2024-05-01 12:00:00.000 I/tag [thread] (v1.0): message",
 * then a printable's lines. A raw item is its text alone. Each line ends with "\n".
 */
public class FileLogBuilder {

    public List<String> build(Loggable loggable) {
        List<String> lines = new ArrayList<>();
        if (loggable.isRaw()) {
            lines.add(loggable.getMessage());
            return lines;
        }
        StringBuilder head = new StringBuilder()
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(loggable.getTime())))
                .append(' ').append(loggable.getLevel().getShortName()).append('/').append(loggable.getTag())
                .append(" [").append(loggable.getThreadName()).append(']');
        if (loggable.getAppVersion() != null) {
            head.append(" (").append(loggable.getAppVersion()).append(')');
        }
        lines.add(head.append(": ").append(loggable.getMessage()).append('\n').toString());
        if (loggable.getPrintable() != null) {
            lines.addAll(loggable.getPrintable().toLines());
        }
        return lines;
    }
}
