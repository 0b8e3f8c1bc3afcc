package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The age in milliseconds of a metric whose values are timestamps in milliseconds: the time of
 * the last sampling less the value.
 */
public class TimestampAge extends QueryNode {

    private final MetricSelection metric;

    public TimestampAge(MetricSelection metric) {
        this.metric = metric;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        // The time is read once, so every key is aged against the same instant.
        long now = metric.getTime();
        metric.evaluate().forEach((key, value) ->
                result.put(key, new QualifiedValue(now - value.getValue(), value.getQualifiers())));
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append("age(");
        metric.appendTo(sb);
        sb.append(")");
    }
}
