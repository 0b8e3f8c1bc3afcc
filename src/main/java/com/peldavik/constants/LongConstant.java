package com.peldavik.constants;

/**
 * A named setting. The system property of the same name overrides the default.
 */
public class LongConstant {

    private final String name;
    private final long defaultValue;

    public LongConstant(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public long get() {
        // Read on each call. A missing or non-numeric property yields the default.
        return Long.getLong(name, defaultValue);
    }
}
