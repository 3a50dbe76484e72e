/*
 * Writes each logged item to logcat. A raw item's message goes out as it is, under a fixed tag at
 * info level. Any other item's message and its printable's lines go out as one entry, with the
 * item's own priority and tag.
 */
package com.melvenex.canteen.console_log;

import android.util.Log;

import com.melvenex.canteen.log.BaseLogger;
import com.melvenex.canteen.log.Level;
import com.melvenex.canteen.log.Loggable;

/**
 * Logs to logcat (android.util.Log), a printable's lines after its name.
 */
public class ConsoleLogger extends BaseLogger {

    private static final String RAW_TAG = "Logs";

    @Override
    public void logLevel(Loggable loggable) {
        if (loggable.isRaw()) {
            // Raw items ignore the level and tag the item carries.
            Log.println(Level.INFO.getPriority(), RAW_TAG, loggable.getMessage());
            return;
        }
        StringBuilder text = new StringBuilder(loggable.getMessage());
        if (loggable.getPrintable() != null) {
            text.append('\n');
            for (String line : loggable.getPrintable().toLines()) {
                text.append(line);
            }
        }
        Log.println(loggable.getLevel().getPriority(), loggable.getTag(), text.toString());
    }
}
