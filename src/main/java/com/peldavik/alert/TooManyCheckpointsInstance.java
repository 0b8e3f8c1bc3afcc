/*
 * Alerts on each database, keyed by device and database, whose scheduled-checkpoint metric is
 * above 1. The metric path is taken from TooManyCheckpointsSensor.METRIC.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a database that has more than one checkpoint creation scheduled.
 */
class TooManyCheckpointsInstance extends AbstractSensor {

    TooManyCheckpointsInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The comparison is with 1, not 0, so one scheduled checkpoint does not fire and two do.
        register(new Comparison(
                context.selectMetric(TooManyCheckpointsSensor.METRIC.getPath(), DEVICE_AND_DB_KEYS),
                new Constant(1),
                ComparisonOperator.GREATER));
    }
}
