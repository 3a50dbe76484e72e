package com.melvenex.canteen.executor.singleton;

import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.log.ExecutorThrowableHandler;

import java.util.concurrent.TimeUnit;

/**
 * Shortcuts to run a task on the UI thread, on a background thread, or on a background thread
 * after a delay. A throwable escaping a background task goes to the throwable handler once one
 * is set (Logs.init sets it), otherwise it is thrown on the worker thread as usual.
 */
public class Executors {

    private static final Executors ourInstance = new Executors();

    public static Executors getInstance() {
        return ourInstance;
    }

    private volatile ExecutorThrowableHandler throwableHandler;

    private Executors() {
    }

    public void setThrowableHandler(ExecutorThrowableHandler throwableHandler) {
        this.throwableHandler = throwableHandler;
    }

    public void ui(Runnable runnable) {
        ExecutorProvider.getInstance().uiExecutor().execute(runnable);
    }

    public void background(Runnable runnable) {
        ExecutorProvider.getInstance().backgroundExecutor().execute(guard(runnable));
    }

    /**
     * Runs the task on a background thread after delayMillis.
     */
    public void delay(final Runnable runnable, long delayMillis) {
        ExecutorProvider.getInstance().scheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                background(runnable);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private Runnable guard(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException | Error t) {
                    ExecutorThrowableHandler handler = throwableHandler;
                    if (handler == null) {
                        throw t;
                    }
                    handler.handle(t);
                }
            }
        };
    }
}
