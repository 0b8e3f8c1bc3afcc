/*
 * Alerts on each host, keyed by hostname, whose swap-enabled metric is above zero. It takes no
 * parameters and registers one comparison when constructed.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a host with swap space enabled.
 */
class SwapSpaceInstance extends AbstractSensor {

    SwapSpaceInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Any positive value fires, and 0 stays quiet.
        register(new Comparison(
                context.selectMetric("/service/swap_space_enabled",
                        HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
