/*
 * Regroups an expression's results by one tag: each "tag=value" qualifier becomes a key, and the
 * values that carry it are added up.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums the values that share the value of one tag, qualified by that tag alone. Values without
 * the tag are left out.
 */
public class GroupByTag extends QueryNode {

    private final Expression expression;
    private final String tag;

    public GroupByTag(Expression expression, String tag) {
        this.expression = expression;
        this.tag = tag;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        for (QualifiedValue value : expression.evaluate().values()) {
            for (String qualifier : value.getQualifiers()) {
                // The "=" keeps tag "host" from matching a qualifier such as "hostname=x". A value
                // with two qualifiers for the tag is added to both groups.
                if (qualifier.startsWith(tag + "=")) {
                    // Example: host=a,disk=1 → 5 and host=a,disk=2 → 3 merge into host=a → 8, and
                    // the merged entry keeps only that one qualifier.
                    result.merge(qualifier, new QualifiedValue(value.getValue(), List.of(qualifier)),
                            (a, b) -> new QualifiedValue(a.getValue() + b.getValue(), a.getQualifiers()));
                }
            }
        }
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        expression.appendTo(sb);
        sb.append(" by ").append(tag);
    }
}
