package com.peldavik.monitoring.query;

public enum ComparisonOperator {
    GREATER(">"),
    SMALLER("<"),
    EQUAL("==");

    private final String symbol;

    ComparisonOperator(String symbol) {
        this.symbol = symbol;
    }

    boolean holds(double left, double right) {
        switch (this) {
            case GREATER:
                return left > right;
            case SMALLER:
                return left < right;
            default:
                return left == right;
        }
    }

    @Override
    public String toString() {
        return symbol;
    }
}
