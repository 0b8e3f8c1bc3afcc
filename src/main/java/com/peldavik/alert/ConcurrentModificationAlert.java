/*
 * Builds the alert expression for clients that declined I/O due to concurrent modifications. The
 * constructor requires an empty parameter list and registers a comparison of the counter's change
 * over the window against zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a client that declined I/O because of concurrent modifications within the window.
 */
class ConcurrentModificationAlert extends AbstractSensor {

    ConcurrentModificationAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        // Passing any parameter throws IllegalArgumentException.
        Preconditions.checkArgument(parameters.isEmpty());
        // The window length is ConcurrentModificationAlertType.CONCURRENT_MODIFICATION_WINDOW. A
        // counter that stayed flat over it gives zero and no alert.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/concurrent_modifications",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        ConcurrentModificationAlertType.CONCURRENT_MODIFICATION_WINDOW),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
