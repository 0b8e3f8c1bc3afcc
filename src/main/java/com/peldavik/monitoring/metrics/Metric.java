package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A metric of this process. Every metric registers itself when created, and the monitoring
 * context samples the registered ones. A plain Metric only describes a metric whose values other
 * services report; its subclasses hold values of their own.
 */
public class Metric {

    private static final List<Metric> REGISTERED = new CopyOnWriteArrayList<>();

    private final MetricDescription description;

    public Metric(String path, MetricDescription.Unit unit, MetricDescription.ValueType valueType,
                  String description) {
        this.description = MetricDescription.newBuilder().setPath(path).setUnit(unit)
                .setValueType(valueType).setDescription(description).build();
        // Registered in the constructor, so every instance, including subclasses, is sampled from
        // then on; nothing here removes one.
        REGISTERED.add(this);
    }

    public static List<Metric> getRegistered() {
        // Returns the live list. Iterating it is not disturbed by registrations made at the same
        // time.
        return REGISTERED;
    }

    public MetricDescription getDescription() {
        return description;
    }

    public String getPath() {
        return description.getPath();
    }

    /**
     * @return the current values by tag string ("" when the metric has no tags).
     */
    public Map<String, Double> getValues() {
        // Empty, so a plain Metric's samples come only from report.
        return Map.of();
    }
}
