package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;

import java.util.List;

/**
 * Fires for a service whose configured registry addresses differ from those of the primary
 * registry. Both are reported as a fingerprint of the address list.
 */
class DifferingRegistryConfigInstance extends AbstractSensor {

    DifferingRegistryConfigInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Takes no parameters; passing any throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // The left side is per hostname and service. The right side is the registry's own value,
        // selected without keys. Any inequality fires.
        register(new Comparison(
                context.selectMetric(DifferingRegistryConfigSensor.REGISTRY_ADDRESS_PATH, HOSTNAME_AND_SERVICE_KEYS),
                context.selectMetric("/registry/registry_address"),
                ComparisonOperator.NOT_EQUAL));
    }
}
