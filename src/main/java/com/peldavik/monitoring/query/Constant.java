/*
 * Wraps one fixed number as a query result without qualifiers, so a number can stand wherever an
 * expression is expected.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;

import java.util.List;
import java.util.Map;

/**
 * One unqualified value.
 */
public class Constant extends QueryNode {

    public static final Constant ZERO = new Constant(0);

    private final QualifiedValue value;

    public Constant(double value) {
        this.value = new QualifiedValue(value, List.of());
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        // The map always has exactly one entry, under the same key for every constant.
        return Map.of("", value);
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append(value);
    }
}
