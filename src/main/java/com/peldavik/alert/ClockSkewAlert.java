/*
 * Builds the alert expression for client clock skew. It mirrors the service clock check but reads
 * the client clock_diff metric and the ClockSkewAlertType threshold. An out-of-range difference in
 * either direction is caught by combining two one-sided comparisons with OR.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;

import java.util.List;

/**
 * Fires for a client whose local clock, reported as its difference in milliseconds from the
 * registry clock, differs by more than the threshold either way.
 */
class ClockSkewAlert extends AbstractSensor {

    ClockSkewAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        Preconditions.checkArgument(parameters.isEmpty());
        // Read once in milliseconds so the positive and negative bounds come from the same value.
        long maxDiffMs = ClockSkewAlertType.CLOCK_SKEW_THRESHOLD.getInMs();
        // Both comparisons select the client metric keyed by SERVICE_UUID_KEY, and OR joins them
        // on that key. If the threshold were 1000 ms, diffs of 1500 and -1500 each satisfy one
        // side.
        register(new LogicalCombination(
                new Comparison(
                        context.selectMetric("/client/time/clock_diff", SERVICE_UUID_KEY),
                        new Constant(maxDiffMs),
                        ComparisonOperator.GREATER),
                new Comparison(
                        context.selectMetric("/client/time/clock_diff", SERVICE_UUID_KEY),
                        new Constant(-maxDiffMs),
                        ComparisonOperator.SMALLER),
                SERVICE_UUID_KEY, LogicalOperator.OR));
    }
}
