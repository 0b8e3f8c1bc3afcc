package com.peldavik.monitoring.query;

public enum ArithmeticOperator {
    PLUS("+");

    private final String symbol;

    ArithmeticOperator(String symbol) {
        this.symbol = symbol;
    }

    double apply(double left, double right) {
        return left + right;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
