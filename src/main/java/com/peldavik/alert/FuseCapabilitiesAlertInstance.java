/*
 * Registers one comparison that matches each client, selected by client UUID and hostname, whose
 * async-direct-IO-missing metric is above zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a client whose kernel lacks the FUSE capability 'async direct IO'.
 */
class FuseCapabilitiesAlertInstance extends AbstractSensor {

    FuseCapabilitiesAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                  @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // Takes no arguments, and a non-empty list throws IllegalArgumentException.
        Preconditions.checkArgument(argumentList.isEmpty());
        // Comparing strictly greater than Constant.ZERO means a reported value of 0 does not match
        // and 1 does.
        register(new Comparison(
                monitor.selectMetric("/client/fuse/async_direct_io_missing",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
