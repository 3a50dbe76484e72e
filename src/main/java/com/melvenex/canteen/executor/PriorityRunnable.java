package com.melvenex.canteen.executor;

/**
 * Gives the running thread the priority of its {@link NamedThreadFactory}, then runs the task.
 */
public class PriorityRunnable implements Runnable {

    private final NamedThreadFactory factory;
    private final Runnable runnable;

    public PriorityRunnable(NamedThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(factory.priority);
        runnable.run();
    }
}
