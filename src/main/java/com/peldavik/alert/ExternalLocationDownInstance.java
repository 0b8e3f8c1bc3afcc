/*
 * Builds the alert expression for external locations that could not be reached. It rejects
 * parameters and registers a comparison of the connect-error counter's change over a window
 * against zero.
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
 * Fires for an external location that a host could not connect to within the last 5 minutes.
 */
class ExternalLocationDownInstance extends AbstractSensor {

    ExternalLocationDownInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Any parameter throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // Unlike the credentials check, this metric is keyed by location and hostname, so each
        // host's failures to connect are judged separately. The window is
        // ExternalLocationDownAlert.WINDOW_SECONDS.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/external_location/connect_errors",
                        EXTERNAL_LOCATION_ID_KEY, HOSTNAME_KEY),
                        ExternalLocationDownAlert.WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
