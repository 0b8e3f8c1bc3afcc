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
 * Fires for a consuming entity whose usage is more than LOW_QUOTA_FRACTION of its quota limit in a
 * quota unit.
 */
class LowQuotaAlertInstance extends AbstractSensor {

    /**
     * The keys of a quota entity and unit, as the quota messages name them.
     */
    static final String[] QUOTA_KEYS =
            { "quota-entity-type", "quota-entity-id", "quota-entity-tenant-id", "quota-unit" };
    /**
     * The share of a limit above which the limit is reached soon.
     */
    static final double LOW_QUOTA_FRACTION = 0.9;

    /**
     * LOW_QUOTA_FRACTION is also read by LowLicenseQuotaAlertInstance.
     */
    LowQuotaAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                          @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // Usage and limit are matched on all four QUOTA_KEYS, so each entity, tenant and unit is
        // judged on its own. Usage 90 of 100 is exactly 0.9 and does not fire; 91 does.
        register(new Comparison(
                new ArithmeticExpression(
                        monitor.selectMetric("/quota/usage", QUOTA_KEYS),
                        monitor.selectMetric("/quota/limit", QUOTA_KEYS),
                        ArithmeticOperator.DIVIDE),
                new Constant(LOW_QUOTA_FRACTION),
                ComparisonOperator.GREATER));
    }
}
