/*
 * Declares one counter whose values other services report, since a plain Metric holds none;
 * building it registers it for sampling.
 */
package com.peldavik.metrics;

import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics.MetricDescription;

/**
 * Metrics the database services report, by (device-id, db).
 */
public class DatabaseMetrics {

    /**
     * Created when this class loads, which adds it to the registered metrics.
     */
    public static final Metric DEVICE_SPACE_EMERGENCY = new Metric("/db/device_space_emergency",
            MetricDescription.Unit.NO_UNIT, MetricDescription.ValueType.COUNTER,
            "Times a database deleted unused checkpoint or log files because its device was nearly full.");
}
