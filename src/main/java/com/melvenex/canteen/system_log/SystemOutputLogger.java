/*
 * Writes each log entry to System.out, or to System.err at ERROR level. The whole text is built
 * first so it goes out in one print call.
 */
package com.melvenex.canteen.system_log;

import com.melvenex.canteen.log.BaseLogger;
import com.melvenex.canteen.log.Level;
import com.melvenex.canteen.log.Loggable;

import java.io.PrintStream;

/**
 * Logs to System.out as "L/tag: message", a printable's lines after it; errors go to System.err.
 */
public class SystemOutputLogger extends BaseLogger {

    @Override
    public void logLevel(Loggable loggable) {
        if (loggable.isRaw()) {
            // Raw entries are printed exactly as given, always to System.out, with no level, tag
            // or added newline.
            System.out.print(loggable.getMessage());
            return;
        }
        StringBuilder text = new StringBuilder()
                .append(loggable.getLevel().getShortName()).append('/').append(loggable.getTag())
                .append(": ").append(loggable.getMessage()).append('\n');
        if (loggable.getPrintable() != null) {
            for (String line : loggable.getPrintable().toLines()) {
                // The printable's lines are appended with no separator added between them.
                text.append(line);
            }
        }
        PrintStream out = loggable.getLevel() == Level.ERROR ? System.err : System.out;
        out.print(text);
    }
}
