package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a DATA device whose free space, which is reported for DATA devices only, is less than
 * the bytes of parameter 0.
 */
class DeviceTooFullInstance extends AbstractSensor {

    DeviceTooFullInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly one parameter, the byte limit, is required; other counts throw
        // IllegalArgumentException.
        checkArgument(parameters.size() == 1);
        // Strictly smaller: parameter "1e9" fires at 999,999,999 free bytes, not at 1,000,000,000.
        register(new Comparison(
                context.selectMetric("/device/data/free_space", DEVICE_ID_KEY, HOSTNAME_KEY),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.SMALLER));
    }
}
