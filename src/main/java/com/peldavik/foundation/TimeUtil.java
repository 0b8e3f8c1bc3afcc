package com.peldavik.foundation;

/**
 * The clock the services read.
 */
public class TimeUtil {

    public static long nowMillis() {
        // Wall clock time; it can jump, so the difference between two readings may be negative.
        return System.currentTimeMillis();
    }
}
