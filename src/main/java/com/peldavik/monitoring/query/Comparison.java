package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the values of the left expression for which the comparison holds. A right side with one
 * unqualified value, such as a Constant, is compared with every left value; otherwise the values
 * with the same key are compared.
 */
public class Comparison extends QueryNode {

    private final Expression left;
    private final Expression right;
    private final ComparisonOperator operator;

    public Comparison(Expression left, Expression right, ComparisonOperator operator) {
        this.left = left;
        this.right = right;
        this.operator = operator;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        // The right side is evaluated once, before the left.
        Map<String, QualifiedValue> rightValues = right.evaluate();
        // A lone right value counts only under the empty key; a lone tagged value is matched by
        // key like any other.
        QualifiedValue single = rightValues.size() == 1 ? rightValues.get("") : null;
        Map<String, QualifiedValue> result = new HashMap<>();
        left.evaluate().forEach((key, value) -> {
            // Left values with no matching right value are dropped.
            QualifiedValue other = single != null ? single : rightValues.get(key);
            if (other != null && operator.holds(value.getValue(), other.getValue())) {
                result.put(key, value);
            }
        });
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        left.appendTo(sb);
        sb.append(" ").append(operator).append(" ");
        right.appendTo(sb);
    }
}
