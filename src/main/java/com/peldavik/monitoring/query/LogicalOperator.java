package com.peldavik.monitoring.query;

public enum LogicalOperator {
    AND,
    OR;

    /**
     * @return whether a tag value found on the given sides is in the combined result.
     */
    boolean combine(boolean inLeft, boolean inRight) {
        // A tag value found on one side only passes OR but not AND.
        return this == AND ? inLeft && inRight : inLeft || inRight;
    }
}
