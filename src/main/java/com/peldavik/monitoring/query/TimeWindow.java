/*
 * Adds up every sample of a selection inside a window that ends at the last sampling, giving one
 * sum per result of the selection.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The sum of the samples of a metric over the last windowMs milliseconds.
 */
public class TimeWindow extends QueryNode {

    private final MetricSelection metric;
    private final long windowMs;

    public TimeWindow(MetricSelection metric, long windowMs) {
        this.metric = metric;
        this.windowMs = windowMs;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        // Series that the selection merges already have their samples summed at each instant. A
        // result whose series has no samples sums to 0.
        metric.samples(windowMs).forEach((key, samples) -> result.put(key, new QualifiedValue(
                samples.values.values().stream().mapToDouble(Double::doubleValue).sum(), samples.qualifiers)));
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append("sum(");
        metric.appendTo(sb);
        sb.append(" over ").append(windowMs).append(" ms)");
    }
}
