/*
 * Creates and holds the app's thread pools, one instance for the whole process. Network work goes
 * to a cached pool, background and image work to fixed pools sized by the core count, and delayed
 * work to a single scheduled thread. UI work goes to a handler on the main looper, created on
 * first use.
 */
package com.melvenex.canteen.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's thread pools. Network and background work run on worker threads; uiExecutor posts to
 * the main looper, always queued, even when called on the main thread.
 */
public class ExecutorProvider {

    private static final ExecutorProvider ourInstance = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return ourInstance;
    }

    private final ExecutorService networkExecutor;
    private final ExecutorService backgroundExecutor;
    private final ExecutorService imageTaskExecutor;
    private final ScheduledExecutorService scheduledExecutor;
    private Executor uiExecutor;

    private ExecutorProvider() {
        // At least two threads per fixed pool, even on a single-core device; a 4-core device gives
        // 4.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Requests mostly wait on the network, so their pool grows as needed.
        networkExecutor = java.util.concurrent.Executors.newCachedThreadPool(
                new NamedThreadFactory("network-", Thread.NORM_PRIORITY));
        backgroundExecutor = java.util.concurrent.Executors.newFixedThreadPool(cores,
                new NamedThreadFactory("background-", Thread.NORM_PRIORITY));
        // Passed the lowest thread priority, below the other pools, so image work gives way to
        // background and network threads.
        imageTaskExecutor = java.util.concurrent.Executors.newFixedThreadPool(cores,
                new NamedThreadFactory("image-", Thread.MIN_PRIORITY));
        // One thread, so scheduled tasks run one after another and a slow one delays the rest.
        scheduledExecutor = java.util.concurrent.Executors.newScheduledThreadPool(1,
                new NamedThreadFactory("scheduled-", Thread.NORM_PRIORITY));
    }

    public ExecutorService networkExecutor() {
        return networkExecutor;
    }

    public ExecutorService backgroundExecutor() {
        return backgroundExecutor;
    }

    public ExecutorService imageTaskExecutor() {
        return imageTaskExecutor;
    }

    public ScheduledExecutorService scheduledExecutor() {
        return scheduledExecutor;
    }

    /**
     * Synchronized so that concurrent first calls create a single handler and executor.
     */
    public synchronized Executor uiExecutor() {
        if (uiExecutor == null) {
            // Bound to the main looper, not the caller's, so tasks run on the main thread whatever
            // thread posts them.
            final Handler handler = new Handler(Looper.getMainLooper());
            uiExecutor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };
        }
        return uiExecutor;
    }
}
