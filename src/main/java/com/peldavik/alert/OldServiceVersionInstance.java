package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;

import java.util.List;

/**
 * Fires for a service whose release number is lower than the release number of the registry.
 */
class OldServiceVersionInstance extends AbstractSensor {

    OldServiceVersionInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The unkeyed registry number is compared with every service row. Equal releases do not
        // fire.
        register(new Comparison(
                context.selectMetric("/service/release_number", SERVICE_UUID_KEY),
                context.selectMetric("/registry/release_number"),
                ComparisonOperator.SMALLER));
    }
}
