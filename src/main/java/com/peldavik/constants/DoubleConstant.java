package com.peldavik.constants;

/**
 * A named setting. The system property of the same name overrides the default.
 */
public class DoubleConstant {

    private final String name;
    private final double defaultValue;

    public DoubleConstant(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public double get() {
        String value = System.getProperty(name);
        // A malformed property throws NumberFormatException instead of falling back to the
        // default.
        return value == null ? defaultValue : Double.parseDouble(value);
    }
}
