/*
 * Compares two doubles with one of five operators, each tied to the symbol that toString prints.
 */
package com.peldavik.monitoring.query;

public enum ComparisonOperator {
    GREATER(">"),
    GREATER_OR_EQUAL(">="),
    SMALLER("<"),
    EQUAL("=="),
    NOT_EQUAL("!=");

    private final String symbol;

    ComparisonOperator(String symbol) {
        this.symbol = symbol;
    }

    /**
     * EQUAL is handled by the default branch. If either side is NaN, every operator but NOT_EQUAL
     * gives false, as Java's double comparisons do.
     */
    boolean holds(double left, double right) {
        switch (this) {
            case GREATER:
                return left > right;
            case GREATER_OR_EQUAL:
                return left >= right;
            case SMALLER:
                return left < right;
            case NOT_EQUAL:
                return left != right;
            default:
                return left == right;
        }
    }

    @Override
    public String toString() {
        return symbol;
    }
}
