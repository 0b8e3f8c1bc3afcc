package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * For each key, how many of the expressions have a value for it, such as how many of several
 * conditions hold. The count is qualified like the first value found for the key.
 */
public class Count extends QueryNode {

    private final Expression[] expressions;

    public Count(Expression... expressions) {
        this.expressions = expressions;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        for (Expression expression : expressions) {
            // A key seen first counts 1 and takes that value's qualifiers. Each later hit adds 1
            // and keeps the first qualifiers. A key that no expression has is absent, not 0.
            expression.evaluate().forEach((key, value) -> result.merge(key,
                    new QualifiedValue(1, value.getQualifiers()),
                    (a, b) -> new QualifiedValue(a.getValue() + 1, a.getQualifiers())));
        }
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append("count(");
        for (int i = 0; i < expressions.length; i++) {
            sb.append(i == 0 ? "" : ", ");
            expressions[i].appendTo(sb);
        }
        sb.append(")");
    }
}
