/*
 * Alerts on a maintenance task, keyed by task type and id, when it has pending work but its
 * progress metric did not change over a ten-minute window. Both comparisons must hold, and they
 * are combined with AND by task id.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;

import java.util.List;

/**
 * Fires for a maintenance task that has work pending and made no progress within the stall window.
 */
class StalledTaskInstance extends AbstractSensor {

    /**
     * The keys of a task, as the task messages name them.
     */
    static final String[] TASK_KEYS = { "task-type", "task-id" };
    /**
     * 10 * 60.0 gives 600 seconds, the span ChangeOverPeriod looks back over.
     */
    private static final double STALL_WINDOW_SECONDS = 10 * 60.0;

    StalledTaskInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Pending work of 5, with progress at 40 both ten minutes ago and now, gives a change of 0
        // and fires. Progress of 41, or pending work of 0, does not fire. EQUAL is exact, so any
        // change keeps the task quiet.
        register(new LogicalCombination(
                new Comparison(
                        context.selectMetric("/task/pending_work", TASK_KEYS),
                        Constant.ZERO,
                        ComparisonOperator.GREATER),
                new Comparison(
                        new ChangeOverPeriod(context.selectMetric("/task/progress", TASK_KEYS), STALL_WINDOW_SECONDS),
                        Constant.ZERO,
                        ComparisonOperator.EQUAL),
                "task-id", LogicalOperator.AND));
    }
}
