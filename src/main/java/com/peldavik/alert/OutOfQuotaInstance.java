/*
 * Raises an alert for each quota entity whose usage has reached its limit. It divides the usage
 * metric by the limit metric, both selected by the quota keys of LowQuotaAlertInstance, and
 * compares the ratio with 1. It takes no parameters.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ArithmeticExpression;
import com.peldavik.monitoring.query.ArithmeticOperator;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a consuming entity whose usage has reached its quota limit in a quota unit.
 */
class OutOfQuotaInstance extends AbstractSensor {

    OutOfQuotaInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // GREATER_OR_EQUAL makes an exactly full quota fire: usage 100 over limit 100 gives 1.0
        // and alerts, while usage 99 gives 0.99 and stays quiet.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/quota/usage", LowQuotaAlertInstance.QUOTA_KEYS),
                        context.selectMetric("/quota/limit", LowQuotaAlertInstance.QUOTA_KEYS),
                        ArithmeticOperator.DIVIDE),
                new Constant(1),
                ComparisonOperator.GREATER_OR_EQUAL));
    }
}
