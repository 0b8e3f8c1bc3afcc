package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for an online device whose last cleanup is older than the time span of parameter 0; only
 * online devices report it.
 */
class DeviceCleanupOverdueInstance extends AbstractSensor {

    DeviceCleanupOverdueInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly one parameter is required; none or two throw IllegalArgumentException.
        checkArgument(parameters.size() == 1);
        // Parameter 0 is compared with the age without conversion, so it must be in the age's
        // unit. Text that is not a number throws NumberFormatException.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/device/last_cleanup", DEVICE_ID_KEY)),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.GREATER));
    }
}
