package com.peldavik.monitoring.query;

public enum ArithmeticOperator {
    PLUS("+"),
    /**
     * A ratio; one with a zero denominator is NaN, which meets no comparison but NOT_EQUAL.
     */
    DIVIDE("/");

    private final String symbol;

    ArithmeticOperator(String symbol) {
        this.symbol = symbol;
    }

    double apply(double left, double right) {
        if (this == DIVIDE) {
            // This returns NaN rather than the infinity that plain division would give for a
            // nonzero numerator.
            return right == 0 ? Double.NaN : left / right;
        }
        // Every operator but DIVIDE adds, so a new constant needs its own branch.
        return left + right;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
