package com.melvenex.canteen.log;

import com.melvenex.canteen.console_log.ConsoleLogger;
import com.melvenex.canteen.executor.NamedThreadFactory;
import com.melvenex.canteen.file_log.FileLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logger behind Logs after init: hands every item that passes its level to each of its
 * loggers (logcat and a file log under dir to start with) on one log thread, in order.
 */
public class LogUseCase extends BaseLogger {

    private final List<Logger> loggers = new CopyOnWriteArrayList<>();

    public LogUseCase(String dir) {
        setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor(
                new NamedThreadFactory("log-", Thread.MIN_PRIORITY)));
        addLogger(new ConsoleLogger());
        addLogger(FileLogger.create().rootPath(dir).build());
    }

    public void addLogger(Logger logger) {
        if (logger != null) {
            loggers.add(logger);
        }
    }

    /**
     * Runs on the calling thread; the crash handler calls it directly so that the trace is
     * written before the process ends.
     */
    @Override
    public void logLevel(Loggable loggable) {
        for (Logger logger : loggers) {
            logger.log(loggable);
        }
    }
}
