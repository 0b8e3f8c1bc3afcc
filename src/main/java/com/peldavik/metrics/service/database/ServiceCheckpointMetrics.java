package com.peldavik.metrics.service.database;

import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics.MetricDescription;

/**
 * Checkpoint metrics the services report for their databases, by (device-id, db).
 */
public class ServiceCheckpointMetrics {

    /**
     * A separate path from /db/checkpoint/failed, so failures a service sees for its databases are
     * counted apart from the databases' own.
     */
    public static final Metric FAILED_CHECKPOINTS = new Metric("/service/db/checkpoint/failed",
            MetricDescription.Unit.NO_UNIT, MetricDescription.ValueType.COUNTER,
            "Checkpoints a service failed to create or fetch for one of its databases.");
}
