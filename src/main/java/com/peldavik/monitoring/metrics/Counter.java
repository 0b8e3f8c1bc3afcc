/*
 * Counts events in an atomic long and exposes the running total as a single untagged value that
 * the monitoring context samples.
 */
package com.peldavik.monitoring.metrics;

import com.peldavik.proto.Metrics.MetricDescription;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts events of this process.
 */
public class Counter extends Metric {

    private final AtomicLong count = new AtomicLong();

    public Counter(String path, MetricDescription.Unit unit, String description) {
        super(path, unit, MetricDescription.ValueType.COUNTER, description);
    }

    public void increment() {
        count.incrementAndGet();
    }

    @Override
    public Map<String, Double> getValues() {
        // The total is reported under the empty tag string and is never reset, so samples of it
        // only rise.
        return Map.of("", (double) count.get());
    }
}
