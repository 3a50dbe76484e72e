package com.melvenex.canteen.log;

import java.util.concurrent.ExecutorService;

/**
 * v/i/w/e log at a level and are dropped below the logger's level; write logs a throwable or a
 * message at the given level, writeLine and writeString write plain text as given.
 */
public interface Logger {

    /**
     * Sets the tag of the next item logged on this thread.
     */
    Logger tag(String tag);

    void v(String message);

    void i(String message);

    void w(String message);

    void e(String message);

    void v(Throwable t);

    void i(Throwable t);

    void w(Throwable t);

    void e(Throwable t);

    /**
     * The message is a String.format pattern of args.
     */
    void v(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);

    void log(Loggable loggable);

    /**
     * Output then runs on this executor; null runs it on the calling thread.
     */
    void setExecutor(ExecutorService executor);

    void write(Throwable t);

    void write(Level level, String message);

    /**
     * Writes the line followed by "\n".
     */
    void writeLine(String line);

    void writeString(String string);
}
