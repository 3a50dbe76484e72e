package com.syvotro.android.bluetooth.util;

/**
 * A task run by TimeoutExecutor after its delay. run checks isCanceled itself, because a
 * cancelled task may still be run.
 */
public abstract class TimeoutTask implements Runnable {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
