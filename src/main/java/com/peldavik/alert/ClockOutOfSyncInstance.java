/*
 * Builds the alert expression for service clock drift. It reads the threshold once, compares the
 * per-service clock difference against both its positive and negative value, and joins the two
 * comparisons with OR on the service key. A drift in either direction can therefore raise the
 * alert.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;

import java.util.List;

/**
 * Fires for a service whose local clock, reported as its difference in milliseconds from the
 * registry clock, differs by more than the threshold either way.
 */
class ClockOutOfSyncInstance extends AbstractSensor {

    ClockOutOfSyncInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The threshold is taken in milliseconds because the clock_diff metric is reported in
        // milliseconds. One long feeds both bounds, so the window is symmetric around zero.
        long maxDiffMs = ServiceClockSyncSensor.MAX_CLOCK_DIFF.getInMs();
        // Two comparisons are needed because the difference is signed. If the threshold were 500
        // ms, a diff of 700 passes the first test and a diff of -700 passes the second. A diff of
        // 200 passes neither, so OR yields no alert for that service.
        register(new LogicalCombination(
                new Comparison(
                        context.selectMetric("/service/time/clock_diff", SERVICE_UUID_KEY),
                        new Constant(maxDiffMs),
                        ComparisonOperator.GREATER),
                new Comparison(
                        context.selectMetric("/service/time/clock_diff", SERVICE_UUID_KEY),
                        new Constant(-maxDiffMs),
                        ComparisonOperator.SMALLER),
                SERVICE_UUID_KEY, LogicalOperator.OR));
    }
}
