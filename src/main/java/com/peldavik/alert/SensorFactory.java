package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.expression.Expression;

import java.util.List;

/**
 * Builds the check of a ConfigurableAlert from its metric path and arguments.
 */
public interface SensorFactory {

    /**
     * Builds the check for sensorPath, with arguments as the alert's parameters.
     */
    Expression createExpression(MonitoringContext monitor, String sensorPath, List<String> arguments);
}
