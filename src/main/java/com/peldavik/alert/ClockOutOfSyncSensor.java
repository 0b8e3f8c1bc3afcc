/*
 * Sensor instance that raises when the out-of-sync clock metric, taken over a fixed time window,
 * compares GREATER than the constant 3. It fixes the whole expression in its constructor and
 * relies on the base class for evaluation.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimeWindow;

import java.util.List;

class ClockOutOfSyncSensor extends AbstractSensor {

    /**
     * 15 * 60.0 = 900 seconds, the window length handed to TimeWindow in milliseconds.
     */
    private static final double WINDOW_SECONDS = 15 * 60.0;
    /**
     * Right-hand side of the comparison, wrapped in a Constant.
     */
    private static final int THRESHOLD = 3;

    ClockOutOfSyncSensor(final Sensor sensor, final MonitoringContext monitor, @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // Any argument throws IllegalArgumentException before the expression is registered.
        Preconditions.checkArgument(argumentList.isEmpty());

        // The window works out as 900.0 * 1000, which the long cast turns into 900000 ms. The
        // metric is selected together with service-uuid.
        register(new Comparison(
                new TimeWindow(monitor.selectMetric(
                        "/dir/time/out_of_sync",
                        "service-uuid"),
                        (long) (WINDOW_SECONDS * 1000)),
                new Constant(THRESHOLD),
                ComparisonOperator.GREATER));
    }
}
