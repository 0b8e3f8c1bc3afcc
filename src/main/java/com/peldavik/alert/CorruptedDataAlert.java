/*
 * Builds the alert expression for clients that received data with bad checksums. It rejects
 * parameters and registers one comparison of the counter's change over a window against zero.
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
 * Fires for a client that received data with an invalid checksum within the window.
 */
class CorruptedDataAlert extends AbstractSensor {

    CorruptedDataAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        // Any parameter throws IllegalArgumentException.
        Preconditions.checkArgument(parameters.isEmpty());
        // The window is CorruptedDataAlertType.CORRUPTED_DATA_WINDOW. A counter rising by even one
        // within it makes the change greater than zero.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/corrupted_data_received",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        CorruptedDataAlertType.CORRUPTED_DATA_WINDOW),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
