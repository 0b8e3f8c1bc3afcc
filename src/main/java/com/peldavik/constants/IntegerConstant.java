package com.peldavik.constants;

/**
 * A named setting. The system property of the same name overrides the default.
 */
public class IntegerConstant {

    private final String name;
    private final int defaultValue;

    public IntegerConstant(String name, int defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public int get() {
        // Read on each call. A missing or non-numeric property yields the default.
        return Integer.getInteger(name, defaultValue);
    }
}
