/*
 * Declares one counter whose values other services report; the context samples those reported
 * values by tag.
 */
package com.peldavik.metrics.database;

import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics.MetricDescription;

/**
 * Checkpoint metrics the databases report, by (device-id, db).
 */
public class DatabaseCheckpointMetrics {

    /**
     * Registered as soon as this class loads, because the Metric constructor adds itself.
     */
    public static final Metric FAILED_CHECKPOINTS = new Metric("/db/checkpoint/failed",
            MetricDescription.Unit.NO_UNIT, MetricDescription.ValueType.COUNTER,
            "Checkpoints a database failed to create or fetch.");
}
