/*
 * Alerts on each service and host whose count of devices without SMART data is above zero. It
 * takes no parameters and registers one comparison when constructed.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service that cannot get SMART data for some of its devices.
 */
class SmartDataMissingInstance extends AbstractSensor {

    SmartDataMissingInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // One device without SMART data is enough to fire, and a count of 0 stays quiet.
        register(new Comparison(
                context.selectMetric("/device/smart/devices_without_smart_data",
                        SERVICE_UUID_KEY, HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
