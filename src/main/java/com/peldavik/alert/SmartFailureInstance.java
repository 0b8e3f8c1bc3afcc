/*
 * Alerts on a device, keyed by device id and hostname, when enough SMART counters from a fixed set
 * have reached 1.0. Each attribute gets its own comparison, Count combines them, and the result is
 * compared with the single numeric parameter.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.expression.Expression;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.Count;

import java.util.Arrays;
import java.util.List;

/**
 * Fires for a device where at least parameter 0 of the monitored SMART attributes are 1.0 or more.
 */
class SmartFailureInstance extends AbstractSensor {

    /**
     * Each entry is appended to /device/smart/ to form a metric path, so adding an entry adds a
     * comparison to the count.
     */
    static final String[] MONITORED_ATTRIBUTES =
            { "reallocated_sector_count", "current_pending_sector_count", "offline_uncorrectable_count" };

    SmartFailureInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.size() == 1);
        // With parameter 2, a reallocated count of 3, a pending count of 1 and an offline count of
        // 0 give two attributes at 1.0 or more. That meets 2, so the alert fires.
        register(new Comparison(
                new Count(Arrays.stream(MONITORED_ATTRIBUTES).map(attribute -> new Comparison(
                        context.selectMetric("/device/smart/" + attribute, DEVICE_ID_KEY, HOSTNAME_KEY),
                        new Constant(1.0),
                        ComparisonOperator.GREATER_OR_EQUAL)).toArray(Expression[]::new)),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.GREATER_OR_EQUAL));
    }
}
