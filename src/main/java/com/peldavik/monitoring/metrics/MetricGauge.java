/*
 * Holds a set of tagged readings that setValues swaps in whole, so a sampling sees either the old
 * set or the new one.
 */
package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.Map;

/**
 * Current values keyed by their tag string ("tags=ssd").
 */
public class MetricGauge extends Metric {

    private volatile Map<String, Double> values = Map.of();

    public MetricGauge(String path, MetricDescription.Unit unit, String description) {
        super(path, unit, MetricDescription.ValueType.GAUGE, description);
    }

    /**
     * Replaces all values.
     */
    public void setValues(Map<String, Double> values) {
        // Copied into an immutable map so the caller's later edits never reach the sampled values;
        // Map.copyOf throws on null keys or values.
        this.values = Map.copyOf(values);
    }

    public void clear() {
        values = Map.of();
    }

    @Override
    public Map<String, Double> getValues() {
        return values;
    }
}
