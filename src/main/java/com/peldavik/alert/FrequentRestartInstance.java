/*
 * Registers one comparison matching each service, selected by service UUID and hostname, whose
 * uptime metric is smaller than a constant parsed from the single parameter.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service whose uptime in milliseconds is below the time span of parameter 0.
 */
class FrequentRestartInstance extends AbstractSensor {

    FrequentRestartInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Any count other than one throws IllegalArgumentException. The check runs after the
        // superclass constructor has already taken the list.
        checkArgument(parameters.size() == 1);
        register(new Comparison(
                context.selectMetric("/service/uptime", SERVICE_UUID_KEY, HOSTNAME_KEY),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.SMALLER));
    }
}
