package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a device whose count of stalled I/O threads, read from the given metric, is above zero.
 */
class StalledIoAlertInstance extends AbstractSensor {

    /**
     * The caller picks metricPath, so one class serves each stalled-I/O metric. No arguments are
     * accepted.
     */
    StalledIoAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                           @SuppressWarnings("rawtypes") final List argumentList, final String metricPath) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // Any count above zero fires, per device id and hostname.
        register(new Comparison(
                monitor.selectMetric(metricPath, DEVICE_ID_KEY, HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
