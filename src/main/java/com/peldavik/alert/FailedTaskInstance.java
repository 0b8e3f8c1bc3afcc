package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a maintenance task that ended incomplete because of errors and was not cancelled yet.
 */
class FailedTaskInstance extends AbstractSensor {

    FailedTaskInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // No parameters are accepted; any entry throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // Uses the same task keys as StalledTaskInstance. Any value above zero fires.
        register(new Comparison(
                context.selectMetric("/task/failed", StalledTaskInstance.TASK_KEYS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
