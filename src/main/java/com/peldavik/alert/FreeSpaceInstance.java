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
 * Fires when the used share of the usable capacity exceeds the percentage of parameter 0, that is
 * when the free share is below the rest, for each device group that the health manager reports.
 */
class FreeSpaceInstance extends AbstractSensor {

    FreeSpaceInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly one parameter is accepted; any other count throws IllegalArgumentException
        // before a query is registered.
        checkArgument(parameters.size() == 1);
        // The free share is compared with 1 - p/100, which is the same as the used share above
        // p/100. For example, parameter "85" gives 0.15, so 12% free fires.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/health/usable_free_capacity"),
                        context.selectMetric("/health/usable_total_capacity"),
                        ArithmeticOperator.DIVIDE),
                new Constant(1 - Double.parseDouble(parameters.get(0)) / 100),
                ComparisonOperator.SMALLER));
    }
}
