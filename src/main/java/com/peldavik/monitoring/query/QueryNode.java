package com.peldavik.monitoring.query;

import com.peldavik.monitoring.expression.Expression;

/**
 * Base of the query nodes: the text form of a node is what appendTo writes.
 */
abstract class QueryNode implements Expression {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A node writes its text only through appendTo, so nested nodes share one builder.
        appendTo(sb);
        return sb.toString();
    }
}
