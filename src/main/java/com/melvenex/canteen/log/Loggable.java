package com.melvenex.canteen.log;

import com.melvenex.canteen.log.printable.Printable;

/**
 * One logged item: a level, a tag, a message or a printable, and when and on which thread it was
 * made. A raw item is plain text written as given, without level, tag or time.
 */
public class Loggable {

    private final Level level;
    private final String tag;
    private final String message;
    private final Printable printable;
    private final boolean raw;
    private final long time;
    private final String threadName;
    private volatile String appVersion;

    public Loggable(Level level, String tag, String message) {
        this(level, tag, message, null, false);
    }

    public Loggable(Level level, String tag, Printable printable) {
        this(level, tag, null, printable, false);
    }

    /**
     * Plain text, written as given by every logger and never dropped by level.
     */
    public static Loggable raw(String text) {
        return new Loggable(Level.INFO, null, text, null, true);
    }

    private Loggable(Level level, String tag, String message, Printable printable, boolean raw) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.printable = printable;
        this.raw = raw;
        this.time = System.currentTimeMillis();
        this.threadName = Thread.currentThread().getName();
    }

    public Level getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The message, or the printable's name when the item is a printable.
     */
    public String getMessage() {
        if (message == null && printable != null) {
            return printable.getName();
        }
        return String.valueOf(message);
    }

    public Printable getPrintable() {
        return printable;
    }

    public boolean isRaw() {
        return raw;
    }

    public long getTime() {
        return time;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Only the first version set is kept.
     */
    public void setAppVersion(String appVersion) {
        if (this.appVersion == null) {
            this.appVersion = appVersion;
        }
    }
}
