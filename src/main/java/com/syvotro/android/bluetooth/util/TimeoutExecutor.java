/*
 * Schedules timeout tasks through the shared executor's delay and keeps a list of the ones still
 * waiting. A task leaves the list just before it runs, or when cancel clears the list. Because the
 * scheduled runnable is not withdrawn, a cancelled task is still run when its delay ends, so each
 * task checks isCanceled itself.
 */
package com.syvotro.android.bluetooth.util;

import com.melvenex.canteen.executor.singleton.Executors;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs timeout tasks on a background thread after their delay. cancel marks every task still
 * waiting as cancelled.
 */
public class TimeoutExecutor {

    private static final TimeoutExecutor ourInstance = new TimeoutExecutor();

    public static TimeoutExecutor getInstance() {
        return ourInstance;
    }

    private final List<TimeoutTask> pendingTasks = new ArrayList<>();

    private TimeoutExecutor() {
    }

    public void delay(final TimeoutTask task, long delayMillis) {
        synchronized (pendingTasks) {
            // The task is listed before it is scheduled, so a cancel that comes right after delay
            // still reaches it.
            pendingTasks.add(task);
        }
        Executors.getInstance().delay(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingTasks) {
                    // Taken off the list before running, so a cancel during run no longer marks
                    // this task.
                    pendingTasks.remove(task);
                }
                task.run();
            }
        }, delayMillis);
    }

    public void cancel() {
        synchronized (pendingTasks) {
            // As a singleton, this marks the pending tasks of every caller, not just the caller's
            // own.
            for (TimeoutTask task : pendingTasks) {
                task.cancel();
            }
            pendingTasks.clear();
        }
    }
}
