/*
 * Turns the samples of one metric within a recent window into one change per series, taking the
 * last value less the first. It leaves the selecting and windowing of samples to the
 * MetricSelection.
 */
package com.peldavik.monitoring.query;

import com.peldavik.monitoring.core.QualifiedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * How much a metric changed over the last period: its last sample less the first one of the
 * period.
 */
public class ChangeOverPeriod extends QueryNode {

    private final MetricSelection metric;
    private final double periodSeconds;

    public ChangeOverPeriod(MetricSelection metric, double periodSeconds) {
        this.metric = metric;
        this.periodSeconds = periodSeconds;
    }

    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        // The window is passed in milliseconds: with 60 seconds, 60000 ms, and a counter sampled
        // at 100 and later 160, the change is 60.
        metric.samples((long) (periodSeconds * 1000)).forEach((key, samples) -> result.put(key, new QualifiedValue(
                samples.values.lastEntry().getValue() - samples.values.firstEntry().getValue(),
                samples.qualifiers)));
        return result;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        // A 60-second period is written as "change(... over 60.0 s)", because the period is a
        // double.
        sb.append("change(");
        metric.appendTo(sb);
        sb.append(" over ").append(periodSeconds).append(" s)");
    }
}
