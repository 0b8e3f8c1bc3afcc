/*
 * Holds one optional untagged reading in a volatile field that setValue and clear overwrite and
 * getValues reads.
 */
package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.Map;

/**
 * One current value without tags; it has none until set and after clear.
 */
public class GaugeMetric extends Metric {

    private volatile Long value;

    public GaugeMetric(String path, MetricDescription.Unit unit, String description) {
        super(path, unit, MetricDescription.ValueType.GAUGE, description);
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void clear() {
        value = null;
    }

    @Override
    public Map<String, Double> getValues() {
        // The field is read into a local once, so a concurrent clear cannot null it between the
        // check and the conversion.
        Long current = value;
        // An empty map makes the context record no sample for this metric at that sampling.
        return current == null ? Map.of() : Map.of("", current.doubleValue());
    }
}
