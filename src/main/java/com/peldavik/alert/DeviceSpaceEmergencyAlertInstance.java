/*
 * Builds the alert expression for databases that freed device space in an emergency. It holds a
 * 30-minute window and registers a comparison of the metric's change over that window against
 * zero. The metric path comes from DeviceSpaceEmergencyAlert.METRIC.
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
 * Fires for a database when it freed device space within the last 30 minutes.
 */
class DeviceSpaceEmergencyAlertInstance extends AbstractSensor {

    /**
     * 30 * 60.0 = 1800.0 seconds.
     */
    private static final double WINDOW_SECONDS = 30 * 60.0;

    DeviceSpaceEmergencyAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                      @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // The path is read from the metric definition rather than a literal. The metric is
        // selected by the shared DEVICE_AND_DB_KEYS set.
        register(new Comparison(
                new ChangeOverPeriod(monitor.selectMetric(DeviceSpaceEmergencyAlert.METRIC.getPath(),
                        DEVICE_AND_DB_KEYS), WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
