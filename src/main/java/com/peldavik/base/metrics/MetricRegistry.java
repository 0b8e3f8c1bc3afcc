/*
 * Holds shared metric definitions as static constants.
 */
package com.peldavik.base.metrics;

import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics.MetricDescription;

/**
 * Metrics every database reports, by (device-id, db).
 */
public class MetricRegistry {

    /**
     * An unitless gauge, created once and shared by every user of the constant.
     */
    public static final Metric CHECKPOINTS_SCHEDULED = new Metric("/db/checkpoint/scheduled",
            MetricDescription.Unit.NO_UNIT, MetricDescription.ValueType.GAUGE,
            "Checkpoint creations a database has scheduled.");
}
