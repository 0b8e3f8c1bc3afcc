/*
 * Alerts on each registry host, keyed by hostname, whose replica-set-differs metric is above zero.
 * It takes no parameters and registers one comparison when constructed.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a registry host whose replica set holds targets missing from its configuration.
 */
class RegistryReplicasetDiffersInstance extends AbstractSensor {

    RegistryReplicasetDiffersInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Any positive value fires, so 1 and 0.5 both alert, while 0 and negative values stay
        // quiet.
        register(new Comparison(
                context.selectMetric("/registry/replicaset_differs_from_config",
                        HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
