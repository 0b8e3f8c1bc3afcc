/*
 * Joins the results of two expressions on one tag. Each side is first reduced to one value per
 * "joinTag=value" qualifier. The operator then decides, from which sides hold a key, whether that
 * key stays. A kept key takes the left value when the left side has one and the right value
 * otherwise.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Combines two conditions on the value of a join tag: AND keeps the tag values both conditions
 * hold for. The result is keyed by the join tag, carries the left value, and the qualifiers of
 * both sides.
 */
public class LogicalCombination extends QueryNode {

    private final Expression left;
    private final Expression right;
    private final String joinTag;
    private final LogicalOperator operator;

    public LogicalCombination(Expression left, Expression right, String joinTag, LogicalOperator operator) {
        this.left = left;
        this.right = right;
        this.joinTag = joinTag;
        this.operator = operator;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> leftValues = byJoinTag(left.evaluate());
        Map<String, QualifiedValue> rightValues = byJoinTag(right.evaluate());
        // Takes the union of both sides' keys, so OR can keep keys that only one side has.
        Set<String> keys = new HashSet<>(leftValues.keySet());
        keys.addAll(rightValues.keySet());
        Map<String, QualifiedValue> result = new HashMap<>();
        for (String key : keys) {
            QualifiedValue l = leftValues.get(key);
            QualifiedValue r = rightValues.get(key);
            if (operator.combine(l != null, r != null)) {
                Set<String> qualifiers = new LinkedHashSet<>();
                // When one side is absent, the present value is listed twice. The LinkedHashSet
                // drops the repeats and keeps left qualifiers ahead of right ones.
                List.of(l == null ? r : l, r == null ? l : r).forEach(v -> qualifiers.addAll(v.getQualifiers()));
                // Example: left host=a → 1 [host=a, disk=x] and right host=a → 7 [host=a, net=y]
                // give, under AND, host=a → 1 [host=a, disk=x, net=y].
                result.put(key, new QualifiedValue((l == null ? r : l).getValue(), new ArrayList<>(qualifiers)));
            }
        }
        return result;
    }

    private Map<String, QualifiedValue> byJoinTag(Map<String, QualifiedValue> values) {
        Map<String, QualifiedValue> result = new HashMap<>();
        for (QualifiedValue value : values.values()) {
            // Results without the join tag are dropped. Of several results with the same join
            // qualifier, putIfAbsent keeps the first in the HashMap's iteration order.
            value.getQualifiers().stream().filter(q -> q.startsWith(joinTag + "=")).findFirst()
                    .ifPresent(q -> result.putIfAbsent(q, value));
        }
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append("(");
        left.appendTo(sb);
        sb.append(" ").append(operator).append(" ");
        right.appendTo(sb);
        sb.append(" on ").append(joinTag).append(")");
    }
}
