/*
 * Writes timestamped lines to standard error when their level is at or below the configured level.
 * Errors also print their stack trace.
 */
package com.peldavik.foundation.logging;

import com.peldavik.constants.IntegerConstant;
import com.peldavik.util.IsoTimestamp;

/**
 * Log output with syslog levels (0 emergency ... 4 warning, 6 info, 7 debug). Messages above the
 * level set by "logging.level" are dropped.
 */
public class Logging {

    /**
     * With the value 6, levels 0 to 6 are printed and level 7 (debug) is dropped.
     */
    static final IntegerConstant LEVEL = new IntegerConstant("logging.level", 6);

    public static void logMessage(int level, Object source, String format, Object... args) {
        // A lower number is more severe. The setting is read on each call, and the check keeps
        // every message at least as severe as the setting.
        if (level <= LEVEL.get()) {
            System.err.println(IsoTimestamp.getIsoTimestampWithSeconds(System.currentTimeMillis())
                    + " [" + level + "] " + sourceName(source) + ": " + String.format(format, args));
        }
    }

    public static void logError(int level, Object source, Throwable error) {
        if (level <= LEVEL.get()) {
            // The error's toString goes through the normal line format, and the stack trace
            // follows it.
            logMessage(level, source, "%s", error);
            error.printStackTrace();
        }
    }

    private static String sourceName(Object source) {
        if (source == null) {
            return "-";
        }
        // A Class passed as the source is named by itself, and any other object by its runtime
        // class.
        return source instanceof Class ? ((Class<?>) source).getSimpleName()
                : source.getClass().getSimpleName();
    }
}
