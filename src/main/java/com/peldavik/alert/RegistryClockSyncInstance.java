/*
 * Alerts on each registry, keyed by service UUID, whose last clock sync check is older than the
 * single parameter. The comparison is built and registered once, in the constructor.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a registry whose last successful clock sync check is older than the time span of
 * parameter 0.
 */
class RegistryClockSyncInstance extends AbstractSensor {

    RegistryClockSyncInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Guava's checkArgument throws IllegalArgumentException unless there is exactly one
        // parameter, before get(0) could fail.
        checkArgument(parameters.size() == 1);
        // The threshold is parsed once here, so a non-numeric parameter fails construction with
        // NumberFormatException. GREATER is strict, so an age equal to the threshold does not
        // fire.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/registry/time/last_clock_sync_check", SERVICE_UUID_KEY)),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.GREATER));
    }
}
