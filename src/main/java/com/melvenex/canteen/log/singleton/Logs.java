/*
 * Process-wide logger facade. Until init runs, every Logger call goes to a StubLogger. init builds
 * a LogUseCase for the given directory, installs it as the crash handler and as the shared
 * executor's throwable handler, and then makes it the delegate. Each Logger method forwards
 * unchanged to the current delegate, so callers can hold Logs.get() from startup and pick up the
 * real logging once init has run.
 */
package com.melvenex.canteen.log.singleton;

import android.content.Context;

import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.log.CrashHandler;
import com.melvenex.canteen.log.ExecutorThrowableHandler;
import com.melvenex.canteen.log.Level;
import com.melvenex.canteen.log.LogUseCase;
import com.melvenex.canteen.log.Loggable;
import com.melvenex.canteen.log.Logger;
import com.melvenex.canteen.log.StubLogger;

import java.util.concurrent.ExecutorService;

/**
 * 单例获取日志类工具
 **/
public class Logs implements Logger {
    /**
     * The current delegate: the stub at first, replaced by the LogUseCase in init.
     */
    private Logger logger;
    /**
     * Null before init. add and setLevel check it, so loggers or levels passed earlier are
     * dropped, not kept for later.
     */
    private LogUseCase logUseCase;

    private static final Logs ourInstance = new Logs();

    public static Logs get() {
        return ourInstance;
    }

    private Logs() {
        this.logger = new StubLogger();
    }

    /**
     * Calling init again builds a new LogUseCase, so loggers added through add on the previous one
     * are no longer used.
     */
    public void init(Context context, String dir) {
        this.logUseCase = new LogUseCase(dir);
        // 设置全局异常捕获
        CrashHandler.init(this.logUseCase);
        // 设置全局线程池错误捕获
        Executors.getInstance().setThrowableHandler(new ExecutorThrowableHandler(this.logUseCase));
        // Assigned last, so log calls made during the steps above still go to the previous
        // delegate.
        this.logger = this.logUseCase;
    }

    public void add(Logger logger) {
        if (this.logUseCase != null) {
            this.logUseCase.addLogger(logger);
        }
    }

    public void setLevel(Level level) {
        if (this.logUseCase != null) {
            this.logUseCase.setLevel(level);
        }
    }

    @Override
    public Logger tag(String tag) {
        // Returns whatever the current delegate returns, so a tagged logger taken before init
        // stays tied to the stub.
        return this.logger.tag(tag);
    }

    @Override
    public void v(String message) {
        this.logger.v(message);
    }

    @Override
    public void i(String message) {
        this.logger.i(message);
    }

    @Override
    public void w(String message) {
        this.logger.w(message);
    }

    @Override
    public void e(String message) {
        this.logger.e(message);
    }

    @Override
    public void v(Throwable t) {
        this.logger.v(t);
    }

    @Override
    public void i(Throwable t) {
        this.logger.i(t);
    }

    @Override
    public void w(Throwable t) {
        this.logger.w(t);
    }

    @Override
    public void e(Throwable t) {
        this.logger.e(t);
    }

    @Override
    public void v(String message, Object... args) {
        this.logger.v(message, args);
    }

    @Override
    public void i(String message, Object... args) {
        this.logger.i(message, args);
    }

    @Override
    public void w(String message, Object... args) {
        this.logger.w(message, args);
    }

    @Override
    public void e(String message, Object... args) {
        this.logger.e(message, args);
    }

    @Override
    public void log(Loggable loggable) {
        this.logger.log(loggable);
    }

    @Override
    public void setExecutor(ExecutorService executor) {
        this.logger.setExecutor(executor);
    }

    @Override
    public void write(Throwable t) {
        this.logger.write(t);
    }

    @Override
    public void write(Level level, String message) {
        this.logger.write(level, message);
    }

    @Override
    public void writeLine(String line) {
        this.logger.writeLine(line);
    }

    @Override
    public void writeString(String string) {
        this.logger.writeString(string);
    }

}
