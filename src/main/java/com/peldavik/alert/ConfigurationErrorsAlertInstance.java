/*
 * Builds the alert expression for volume configurations that lack a valid base configuration. It
 * requires no arguments and registers a comparison of the registry's missing-base metric against
 * zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a volume configuration without a valid base configuration.
 */
class ConfigurationErrorsAlertInstance extends AbstractSensor {

    ConfigurationErrorsAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                     @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // Any argument throws IllegalArgumentException.
        Preconditions.checkArgument(argumentList.isEmpty());
        // The metric is keyed by ConfigurationErrorsAlert.CONFIG_NAME_KEY, so each configuration
        // name is judged separately. Any value above zero raises the alert.
        register(new Comparison(
                monitor.selectMetric("/registry/configuration/missing_base",
                        ConfigurationErrorsAlert.CONFIG_NAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
