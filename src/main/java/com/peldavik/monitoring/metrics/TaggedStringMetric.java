package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.HashMap;
import java.util.Map;

/**
 * Current text values, each qualified by its "key=value" tags. The context keeps numbers only, so
 * it samples none of them.
 */
public class TaggedStringMetric extends Metric {

    /**
     * getValues is not overridden, so the sampler gets the base's empty map and these texts are
     * never recorded.
     */
    private volatile Map<String, String> values = Map.of();

    public TaggedStringMetric(String path, String description) {
        super(path, MetricDescription.Unit.NO_UNIT, MetricDescription.ValueType.STRING, description);
    }

    /**
     * Replaces all values; each key holds the tags of one value.
     */
    public void setValues(Map<String[], String> values) {
        Map<String, String> byTags = new HashMap<>();
        // Joined in array order. Arrays are compared by identity, so two with the same tags give
        // one key, and only one text is kept.
        values.forEach((tags, value) -> byTags.put(String.join(",", tags), value));
        this.values = byTags;
    }

    public void clear() {
        values = Map.of();
    }
}
