/*
 * Evaluates both sides once per call and merges them key by key, so the result has every key of
 * either side. Missing values become zero before the operator is applied, and each result keeps
 * the qualifiers of the left value when the left side has the key.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Combines the values of two expressions that have the same key. A key that only one side has
 * counts as zero on the other.
 */
public class ArithmeticExpression extends QueryNode {

    private final Expression left;
    private final Expression right;
    private final ArithmeticOperator operator;

    public ArithmeticExpression(Expression left, Expression right, ArithmeticOperator operator) {
        this.left = left;
        this.right = right;
        this.operator = operator;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> leftValues = left.evaluate();
        Map<String, QualifiedValue> rightValues = right.evaluate();
        // Union of the keys: with left {a=3} and right {a=4, b=2} under PLUS, this gives a=7 and
        // b=0+2=2.
        Set<String> keys = new HashSet<>(leftValues.keySet());
        keys.addAll(rightValues.keySet());
        Map<String, QualifiedValue> result = new HashMap<>();
        for (String key : keys) {
            QualifiedValue l = leftValues.get(key);
            QualifiedValue r = rightValues.get(key);
            // The qualifiers come from whichever side has the key, the left one when both do.
            result.put(key, new QualifiedValue(
                    operator.apply(l == null ? 0 : l.getValue(), r == null ? 0 : r.getValue()),
                    (l == null ? r : l).getQualifiers()));
        }
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append("(");
        left.appendTo(sb);
        // Appends the operator's symbol, such as "+" or "/".
        sb.append(" ").append(operator).append(" ");
        right.appendTo(sb);
        sb.append(")");
    }
}
