/*
 * Implements every Logger entry point by building a Loggable and passing it to log, which filters
 * it, stamps it and dispatches it. Subclasses only supply logLevel. The level, version and
 * executor are volatile, so a change made on one thread is seen by log calls on others. The tag is
 * kept per thread, so concurrent callers never take each other's tags.
 */
package com.melvenex.canteen.log;

import com.melvenex.canteen.log.printable.ThrowablePrintable;

import java.util.concurrent.ExecutorService;

/**
 * Turns the Logger calls into {@link Loggable}s, drops those below the level, stamps the app
 * version and hands the rest to {@link #logLevel(Loggable)}, on the executor when one is set.
 */
public abstract class BaseLogger implements Logger {

    private static final String DEFAULT_TAG = "Logs";

    /**
     * A tag set by tag() is used by the next tagged item built on the same thread, then cleared by
     * takeTag.
     */
    private final ThreadLocal<String> nextTag = new ThreadLocal<>();
    /**
     * Starts at VERBOSE, the lowest level, so nothing is dropped until setLevel raises it.
     */
    private volatile Level level = Level.VERBOSE;
    private volatile String appVersion;
    private volatile ExecutorService executor;

    /**
     * Outputs an item that passed the level.
     */
    public abstract void logLevel(Loggable loggable);

    /**
     * A null level is ignored, and the current level stays.
     */
    public void setLevel(Level level) {
        if (level != null) {
            this.level = level;
        }
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Logger tag(String tag) {
        nextTag.set(tag);
        return this;
    }

    @Override
    public void v(String message) {
        log(new Loggable(Level.VERBOSE, takeTag(), message));
    }

    @Override
    public void i(String message) {
        log(new Loggable(Level.INFO, takeTag(), message));
    }

    @Override
    public void w(String message) {
        log(new Loggable(Level.WARN, takeTag(), message));
    }

    @Override
    public void e(String message) {
        log(new Loggable(Level.ERROR, takeTag(), message));
    }

    @Override
    public void v(Throwable t) {
        log(new Loggable(Level.VERBOSE, takeTag(), new ThrowablePrintable(t)));
    }

    @Override
    public void i(Throwable t) {
        log(new Loggable(Level.INFO, takeTag(), new ThrowablePrintable(t)));
    }

    @Override
    public void w(Throwable t) {
        log(new Loggable(Level.WARN, takeTag(), new ThrowablePrintable(t)));
    }

    @Override
    public void e(Throwable t) {
        log(new Loggable(Level.ERROR, takeTag(), new ThrowablePrintable(t)));
    }

    @Override
    public void v(String message, Object... args) {
        // Formatting runs on the calling thread before the level check, so an item that is later
        // dropped still pays for String.format. A bad pattern throws here.
        v(String.format(message, args));
    }

    @Override
    public void i(String message, Object... args) {
        i(String.format(message, args));
    }

    @Override
    public void w(String message, Object... args) {
        w(String.format(message, args));
    }

    @Override
    public void e(String message, Object... args) {
        e(String.format(message, args));
    }

    @Override
    public void write(Throwable t) {
        e(t);
    }

    @Override
    public void write(Level level, String message) {
        log(new Loggable(level, takeTag(), message));
    }

    @Override
    public void writeLine(String line) {
        // The raw items do not call takeTag, so a tag set just before stays pending for the next
        // tagged item on that thread.
        log(Loggable.raw(line + "\n"));
    }

    @Override
    public void writeString(String string) {
        log(Loggable.raw(string));
    }

    @Override
    public void log(final Loggable loggable) {
        // Ordinals follow the enum order. With the level at WARN (ordinal 2), an INFO item
        // (ordinal 1) is dropped. Raw items pass whatever the level.
        if (loggable == null || (!loggable.isRaw() && loggable.getLevel().ordinal() < level.ordinal())) {
            return;
        }
        if (appVersion != null) {
            loggable.setAppVersion(appVersion);
        }
        // Read into a local once, so a setExecutor call running at the same time cannot turn the
        // check and the use into two different values.
        ExecutorService executor = this.executor;
        if (executor == null) {
            logLevel(loggable);
        } else {
            // The time and thread name were taken when the Loggable was built on the caller's
            // thread, so running it on the executor does not change them.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    logLevel(loggable);
                }
            });
        }
    }

    /**
     * Clears the thread's tag even when none was set, so a tag never carries over past one item.
     */
    private String takeTag() {
        String tag = nextTag.get();
        nextTag.remove();
        return tag != null ? tag : DEFAULT_TAG;
    }
}
