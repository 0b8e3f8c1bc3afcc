/*
 * Registers one comparison per service UUID of the old-CPU-model metric against zero, matching
 * when greater.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service that reports an old CPU model.
 */
class OldCpuModelInstance extends AbstractSensor {

    OldCpuModelInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // No parameters are accepted, and a non-empty list throws IllegalArgumentException. Only
        // the service UUID key is passed, not the hostname key, and a reported 0 never matches
        // while 1 does.
        checkArgument(parameters.isEmpty());
        register(new Comparison(
                context.selectMetric("/service/old_cpu_model",
                        SERVICE_UUID_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
