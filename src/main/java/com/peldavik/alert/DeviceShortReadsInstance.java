/*
 * Builds the alert expression for devices returning short reads. A 30-minute window is held in a
 * constant, and the constructor registers a comparison of the short-read counter's change over it
 * against zero.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a device that returned short reads within the last 30 minutes.
 */
class DeviceShortReadsInstance extends AbstractSensor {

    /**
     * 30 * 60.0 gives 1800.0 seconds.
     */
    private static final double WINDOW_SECONDS = 30 * 60.0;

    DeviceShortReadsInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Each device-and-host pair is compared separately. A device whose counter did not grow
        // over the last 1800 seconds gives zero and stays quiet.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/device/short_reads",
                        DEVICE_ID_KEY, HOSTNAME_KEY),
                        WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
