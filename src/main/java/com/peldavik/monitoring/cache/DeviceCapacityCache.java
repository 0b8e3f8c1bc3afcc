package com.peldavik.monitoring.cache;

import com.peldavik.monitoring.core.MetricListener;
import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.query.MetricSelection;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest value of a metric by tag, such as the capacity of each device by "device-id=7",
 * refreshed after each sampling of the monitoring context it is subscribed to.
 */
public class DeviceCapacityCache implements MetricListener {

    private final MetricSelection metric;
    /**
     * The whole map is replaced at once, so readers see either the old map or the new one, never
     * one being filled.
     */
    private volatile Map<String, Double> values = Map.of();

    public DeviceCapacityCache(MetricSelection metric) {
        this.metric = metric;
    }

    @Override
    public void evaluate() {
        Map<String, Double> latest = new HashMap<>();
        // The key is the selection's tag string; only the number is kept and the qualifiers are
        // dropped.
        for (Map.Entry<String, QualifiedValue> value : metric.evaluate().entrySet()) {
            latest.put(value.getKey(), value.getValue().getValue());
        }
        values = latest;
    }

    /**
     * @return the latest value under the tag, or null.
     */
    public Double getValue(String tag) {
        // null when the tag had no value at the last evaluation, or before the first evaluation.
        return values.get(tag);
    }

    @Override
    public String getIdentifier() {
        return "DeviceCapacityCache[" + metric + "]";
    }

    @Override
    public String getHumanReadableSummary() {
        return getIdentifier();
    }

    @Override
    public void appendExpression(StringBuilder sb) {
        metric.appendTo(sb);
    }
}
