/*
 * Builds the alert expression for quarantined database replicas. The constructor rejects
 * parameters and registers a comparison of the bad-state metric against zero, keyed by database,
 * device, host and service.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a database replica that was quarantined during its initialization.
 */
class DbBadStateInstance extends AbstractSensor {

    DbBadStateInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Four keys select the metric, so one replica's bad state does not merge with another on
        // the same device or host.
        register(new Comparison(
                context.selectMetric("/db/bad_state",
                        DB_KEY, DEVICE_ID_KEY, HOSTNAME_KEY, SERVICE_UUID_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
