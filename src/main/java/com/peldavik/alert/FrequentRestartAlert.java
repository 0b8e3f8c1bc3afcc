/*
 * Registers a single comparison that matches each client, selected by client UUID and hostname,
 * whose uptime metric is smaller than a constant parsed from the only parameter.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a client whose uptime in milliseconds is below the time span of parameter 0.
 */
class FrequentRestartAlert extends AbstractSensor {

    FrequentRestartAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        Preconditions.checkArgument(parameters.size() == 1);
        // The raw list forces a cast to String, so "600000" becomes 600000.0. Non-numeric text
        // throws NumberFormatException here.
        register(new Comparison(
                context.selectMetric("/client/uptime", CLIENT_UUID_KEY, HOSTNAME_KEY),
                new Constant(Double.parseDouble((String) parameters.get(0))),
                ComparisonOperator.SMALLER));
    }
}
