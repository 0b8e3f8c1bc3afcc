package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the check that a ConfigurableAlert's sensor factory builds from its path and arguments.
 */
class ConfigurableAlertInstance extends AbstractSensor {

    ConfigurableAlertInstance(final Sensor sensor, final ConfigurableAlert alert, final MonitoringContext monitor,
                              @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // An alert that rules raise has no sensor factory, so it cannot run on its own.
        Preconditions.checkState(alert.sensorFactory != null, "%s has no sensor", alert.getIdentifier());
        // The expression is built from the alert's own path and arguments. argumentList only
        // reaches the base class.
        register(alert.sensorFactory.createExpression(monitor, alert.sensorPath, Arrays.asList(alert.arguments)));
    }
}
