/*
 * Registers one comparison matching each service, selected by service UUID and hostname, whose
 * NTP-not-detected metric is above zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service that detects neither chronyd nor ntpd on its host.
 */
class NoNtpDetectedAlertInstance extends AbstractSensor {

    NoNtpDetectedAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                               @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // No arguments are accepted, and a non-empty list throws IllegalArgumentException.
        Preconditions.checkArgument(argumentList.isEmpty());
        // Strict GREATER against Constant.ZERO means a reported 0 does not match and 1 does.
        register(new Comparison(
                monitor.selectMetric("/server/ntp/not_detected",
                        SERVICE_UUID_KEY, HOSTNAME_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
