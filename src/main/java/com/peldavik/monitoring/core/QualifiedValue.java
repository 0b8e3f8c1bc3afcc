package com.peldavik.monitoring.core;

import java.util.List;

/**
 * A value of an expression result together with the "key=value" tags that qualify it.
 */
public class QualifiedValue {

    private final double value;
    private final List<String> qualifiers;

    public QualifiedValue(double value, List<String> qualifiers) {
        this.value = value;
        // Copied, so later changes to the caller's list do not alter this value. List.copyOf
        // rejects null elements.
        this.qualifiers = List.copyOf(qualifiers);
    }

    public double getValue() {
        return value;
    }

    public List<String> getQualifiers() {
        return qualifiers;
    }

    /**
     * The value alone; whole numbers are written without a fraction.
     */
    @Override
    public String toString() {
        // For example, 3.0 prints "3" and 2.5 prints "2.5". Infinities are excluded from the cast,
        // and NaN fails the equality test.
        return value == Math.rint(value) && !Double.isInfinite(value)
                ? Long.toString((long) value) : Double.toString(value);
    }
}
