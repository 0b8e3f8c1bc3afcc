/*
 * Registers one comparison of the registry replica-count metric, selected without grouping keys,
 * against a constant parsed from the single parameter, matching when the count is smaller.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires when fewer registry services are deployed than parameter 0.
 */
class InsufficientRegistryReplicasInstance extends AbstractSensor {

    InsufficientRegistryReplicasInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.size() == 1);
        // With parameter "3", a count of 2 matches, while 3 or more does not.
        register(new Comparison(
                context.selectMetric("/registry/replica_count"),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.SMALLER));
    }
}
