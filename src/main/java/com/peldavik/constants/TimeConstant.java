package com.peldavik.constants;

import java.util.concurrent.TimeUnit;

/**
 * A named time setting. The system property of the same name, given in the constant's unit,
 * overrides the default amount.
 */
public class TimeConstant {

    private final String name;
    private final long amount;
    private final TimeUnit unit;

    public TimeConstant(String name, long amount, TimeUnit unit) {
        this.name = name;
        this.amount = amount;
        this.unit = unit;
    }

    public long getInMs() {
        // The property is given in the constant's unit: with SECONDS, 30 gives 30000 ms.
        return unit.toMillis(Long.getLong(name, amount));
    }

    public long getInS() {
        // Truncates, so with MILLISECONDS a value of 1500 gives 1 second.
        return unit.toSeconds(Long.getLong(name, amount));
    }
}
