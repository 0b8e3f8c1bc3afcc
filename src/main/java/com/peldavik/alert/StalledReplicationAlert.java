/*
 * Builds, for each instance, one fixed monitoring condition that flags a mirrored volume as
 * stalled: work is waiting in the copy queues while neither the copied-bytes nor the copied-files
 * metric changes. Every metric is selected with the volume-uuid tag, and each grouping and each
 * AND is given volume-uuid as its key. The whole condition is built and passed to register once,
 * inside the constructor. The class declares no fields of its own besides the two window
 * constants.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ArithmeticExpression;
import com.peldavik.monitoring.query.ArithmeticOperator;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.GroupByTag;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;
import com.peldavik.monitoring.query.TimeWindow;

import java.util.List;

class StalledReplicationAlert extends AbstractSensor {
    /**
     * The same span as STALL_WINDOW_SECONDS (600 000 ms = 600 s). TimeWindow receives milliseconds
     * and ChangeOverPeriod receives seconds, so changing one constant without the other makes the
     * queue check and the progress checks cover different periods.
     */
    private static final long STALL_WINDOW_MS = 600_000;

    private static final double STALL_WINDOW_SECONDS = 600;

    /**
     * super must run first, as Java requires, so a non-empty parameter list fails checkArgument
     * with IllegalArgumentException only after the base class has been built. For example, a
     * volume with 5 queued copytasks whose copied_files rose by 2 in the period is not flagged; it
     * matches only when both counters stay flat.
     */
    StalledReplicationAlert(Sensor alertType,
                            MonitoringContext context,
                            List parameters) {
        super(alertType, context, parameters);

        // The conditions are fixed here, so callers must not pass their own parameters.
        checkArgument(parameters.isEmpty());

        // Sum of the queued and dispatched copytask series, each passed through a TimeWindow of
        // STALL_WINDOW_MS and grouped by volume-uuid. For example, 4 queued and 0 dispatched give
        // 4, which passes the greater-than-zero test, while 0 and 0 give 0 and the volume is not
        // flagged.
        ArithmeticExpression copytasks =
                new ArithmeticExpression(
                        new GroupByTag(
                                new TimeWindow(
                                        context.selectMetric("/async_replication/volume/queued_copytasks",
                                                "volume-uuid"), STALL_WINDOW_MS),
                                "volume-uuid"),
                        new GroupByTag(
                                new TimeWindow(
                                        context.selectMetric(
                                                "/async_replication/volume/dispatched_copytasks",
                                                "volume-uuid"), STALL_WINDOW_MS),
                                "volume-uuid"), ArithmeticOperator.PLUS);

        // copytasks > 0 && copied_bytes == 0 && copied_files == 0
        register(
                new LogicalCombination(
                        new Comparison(copytasks, Constant.ZERO, ComparisonOperator.GREATER),
                        new LogicalCombination(
                                new Comparison(
                                        new ChangeOverPeriod(
                                                context.selectMetric(
                                                        "/async_replication/volume/copied_bytes",
                                                        "volume-uuid"), STALL_WINDOW_SECONDS), Constant.ZERO,
                                        ComparisonOperator.EQUAL),
                                new Comparison(
                                        new ChangeOverPeriod(
                                                context.selectMetric(
                                                        "/async_replication/volume/copied_files",
                                                        "volume-uuid"), STALL_WINDOW_SECONDS), Constant.ZERO,
                                        ComparisonOperator.EQUAL), "volume-uuid", LogicalOperator.AND),
                        "volume-uuid", LogicalOperator.AND
                )
        );
    }
}
