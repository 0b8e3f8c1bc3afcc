/*
 * Builds the alert expression for external locations that denied access. It rejects parameters and
 * registers a comparison of the access-forbidden counter's change over a window against zero.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for an external location that denied access within the last 5 minutes.
 */
class ExternalLocationCredentialsInstance extends AbstractSensor {

    ExternalLocationCredentialsInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Any parameter throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // The window comes from ExternalLocationCredentialsAlert.WINDOW_SECONDS. The metric is
        // keyed by location only, so denials seen from different hosts fall under one location.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/external_location/access_forbidden",
                        EXTERNAL_LOCATION_ID_KEY),
                        ExternalLocationCredentialsAlert.WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
