package com.melvenex.canteen.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is atomic, so the first thread gets suffix 1 and threads created at the same
     * time still get distinct suffixes.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    /**
     * prefix of thread name.
     */
    private String namePrefix;

    /**
     * The priority of thread. e.g. Thread.MIN_PRIORITY, Thread.MAX_PRIORITY, Thread.NORM_PRIORITY
     */
    int priority;

    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    /**
     * Construct a new Thread. Named according to the specified name prefix.
     *
     * @param runnable A runnable to be executed by new thread instance
     * @return constructed thread
     */
    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        PriorityRunnable runnableWrapper = new PriorityRunnable(this, runnable);
        // The name is the prefix plus the counter; for example, prefix "io-" gives "io-1", then
        // "io-2".
        return new Thread(runnableWrapper, namePrefix + threadNumber.getAndIncrement());
    }

}
