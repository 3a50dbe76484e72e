package com.melvenex.canteen.log;

/**
 * Logs a throwable that escaped a task of the shared thread pools, so the pool thread goes on.
 */
public class ExecutorThrowableHandler {

    private static final String TAG = "Executors";

    private final LogUseCase logUseCase;

    public ExecutorThrowableHandler(LogUseCase logUseCase) {
        this.logUseCase = logUseCase;
    }

    public void handle(Throwable throwable) {
        // The item keeps the name of the pool thread it was logged on.
        logUseCase.tag(TAG).write(throwable);
    }
}
