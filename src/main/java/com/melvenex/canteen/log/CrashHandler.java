package com.melvenex.canteen.log;

import com.melvenex.canteen.log.printable.ThrowablePrintable;

/**
 * Default handler of uncaught throwables: writes the stack trace through the log at once, then
 * hands the throwable to the handler that was there before (which ends the app).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private final LogUseCase logUseCase;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(LogUseCase logUseCase, Thread.UncaughtExceptionHandler previous) {
        this.logUseCase = logUseCase;
        this.previous = previous;
    }

    public static void init(LogUseCase logUseCase) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A second init replaces the first handler rather than chaining to it.
        if (previous instanceof CrashHandler) {
            previous = ((CrashHandler) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(logUseCase, previous));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Bypasses the log thread, which would not get to run before the process ends.
            logUseCase.logLevel(new Loggable(Level.ERROR, TAG, new ThrowablePrintable(throwable)));
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
