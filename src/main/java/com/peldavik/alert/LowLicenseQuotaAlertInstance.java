package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ArithmeticExpression;
import com.peldavik.monitoring.query.ArithmeticOperator;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a quota unit whose usage is more than LOW_QUOTA_FRACTION of the capacity the license
 * grants, both reported by the registry from the license in force.
 */
class LowLicenseQuotaAlertInstance extends AbstractSensor {

    LowLicenseQuotaAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                 @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // Any argument is rejected with IllegalArgumentException.
        Preconditions.checkArgument(argumentList.isEmpty());
        // Uses LOW_QUOTA_FRACTION of LowQuotaAlertInstance, so changing it moves both alerts.
        // Usage 95 of a limit of 100 gives 0.95 and fires.
        register(new Comparison(
                new ArithmeticExpression(
                        monitor.selectMetric("/license/quota/usage", "quota-unit"),
                        monitor.selectMetric("/license/quota/limit", "quota-unit"),
                        ArithmeticOperator.DIVIDE),
                new Constant(LowQuotaAlertInstance.LOW_QUOTA_FRACTION),
                ComparisonOperator.GREATER));
    }
}
