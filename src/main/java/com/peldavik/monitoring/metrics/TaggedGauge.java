package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.HashMap;
import java.util.Map;

/**
 * Current values, each qualified by its "key=value" tags.
 */
public class TaggedGauge extends Metric {

    private volatile Map<String, Double> values = Map.of();

    public TaggedGauge(String path, MetricDescription.Unit unit, String description) {
        super(path, unit, MetricDescription.ValueType.GAUGE, description);
    }

    /**
     * Replaces all values; each key holds the tags of one value.
     */
    public void setValues(Map<String[], Double> values) {
        Map<String, Double> byTags = new HashMap<>();
        // Joined in array order; the context orders the tags when recording. Arrays are compared
        // by identity, so two with the same tags give one key, and only one of their values is
        // kept.
        values.forEach((tags, value) -> byTags.put(String.join(",", tags), value));
        this.values = byTags;
    }

    public void clear() {
        values = Map.of();
    }

    @Override
    public Map<String, Double> getValues() {
        return values;
    }
}
