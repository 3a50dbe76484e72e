package com.melvenex.canteen.log;

import android.util.Log;

/**
 * Log levels from the lowest to the highest; a logger drops items below its level.
 */
public enum Level {
    VERBOSE(Log.VERBOSE, "V"),
    INFO(Log.INFO, "I"),
    WARN(Log.WARN, "W"),
    ERROR(Log.ERROR, "E");

    private final int priority;
    private final String shortName;

    Level(int priority, String shortName) {
        this.priority = priority;
        this.shortName = shortName;
    }

    /**
     * The matching android.util.Log priority.
     */
    public int getPriority() {
        return priority;
    }

    public String getShortName() {
        return shortName;
    }
}
