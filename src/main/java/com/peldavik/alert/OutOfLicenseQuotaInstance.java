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
 * Fires for a quota unit whose usage exceeds the capacity the license grants, both reported by the
 * registry from the license in force.
 */
class OutOfLicenseQuotaInstance extends AbstractSensor {

    OutOfLicenseQuotaInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // A ratio above 1 means usage exceeds the limit. Usage equal to the limit gives exactly 1
        // and does not fire, while LowLicenseQuotaAlertInstance already fires above 0.9.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/license/quota/usage", "quota-unit"),
                        context.selectMetric("/license/quota/limit", "quota-unit"),
                        ArithmeticOperator.DIVIDE),
                new Constant(1),
                ComparisonOperator.GREATER));
    }
}
