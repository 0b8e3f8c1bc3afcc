package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a device that has not been available for the time span of parameter 0; only devices
 * whose mode expects them up report the time they were last available.
 */
class DeviceUnavailableInstance extends AbstractSensor {

    DeviceUnavailableInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly one parameter is required; other counts throw IllegalArgumentException.
        checkArgument(parameters.size() == 1);
        // Parameter 0 is used unconverted, so it must match the unit of the age. Strictly greater,
        // so reaching the span exactly does not fire.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/device/last_available", DEVICE_ID_KEY, DeviceUnavailableAlert.DEVICE_TYPE_KEY)),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.GREATER));
    }
}
