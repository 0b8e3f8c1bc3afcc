/*
 * Builds the alert expression for mirrored volumes that fell behind their source. The constructor
 * rejects parameters and registers a comparison of the failed-replication metric against zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a mirrored volume that failed to keep up with its source.
 */
class FailedReplicationAlert extends AbstractSensor {

    FailedReplicationAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        Preconditions.checkArgument(parameters.isEmpty());
        // The metric is selected by DB_KEY alone, so each volume's database is compared on its
        // own.
        register(new Comparison(
                context.selectMetric("/async_replication/volume/failed",
                        DB_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
