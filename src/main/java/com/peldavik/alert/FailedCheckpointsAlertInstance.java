/*
 * Builds the alert expression for failed checkpoints. It takes the change of the database's
 * failed-checkpoint counter and of the service's counter over the same 30-minute window, adds
 * them, and compares the sum against zero. A failure on either side alone is enough.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.metrics.database.DatabaseCheckpointMetrics;
import com.peldavik.metrics.service.database.ServiceCheckpointMetrics;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ArithmeticExpression;
import com.peldavik.monitoring.query.ArithmeticOperator;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a database when it or its service failed a checkpoint within the last 30 minutes.
 */
class FailedCheckpointsAlertInstance extends AbstractSensor {

    /**
     * 30 * 60.0 = 1800.0 seconds, shared by both counters.
     */
    private static final double WINDOW_SECONDS = 30 * 60.0;

    FailedCheckpointsAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                   @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // Both counters are selected with DEVICE_AND_DB_KEYS and the same window, so the addition
        // works on matching series. Example: a database with 0 failed checkpoints and a service
        // with 2 over the last 1800 seconds gives 0 + 2 = 2, which is greater than zero and raises
        // the alert. Both at 0 give 0 and no alert.
        register(new Comparison(
                new ArithmeticExpression(
                        new ChangeOverPeriod(monitor.selectMetric(
                                DatabaseCheckpointMetrics.FAILED_CHECKPOINTS.getPath(), DEVICE_AND_DB_KEYS),
                                WINDOW_SECONDS),
                        new ChangeOverPeriod(monitor.selectMetric(
                                ServiceCheckpointMetrics.FAILED_CHECKPOINTS.getPath(), DEVICE_AND_DB_KEYS),
                                WINDOW_SECONDS),
                        ArithmeticOperator.PLUS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
