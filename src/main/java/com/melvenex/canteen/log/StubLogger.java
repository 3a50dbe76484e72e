package com.melvenex.canteen.log;

/**
 * Stands in for the real logger until Logs.init: every item is dropped.
 */
public class StubLogger extends BaseLogger {

    @Override
    public void logLevel(Loggable loggable) {
    }
}
