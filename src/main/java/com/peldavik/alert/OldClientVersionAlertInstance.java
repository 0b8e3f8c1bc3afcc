/*
 * Registers one comparison between each client's release number, selected by client UUID and
 * hostname, and the registry's release number, selected without keys, matching when the client's
 * is smaller.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;

import java.util.List;

/**
 * Fires for a client whose release number is lower than the release number of the registry.
 */
class OldClientVersionAlertInstance extends AbstractSensor {

    OldClientVersionAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                  @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // Both sides are metrics, not constants. A client at 41 matches while the registry reports
        // 42, and stops matching once the two are equal.
        register(new Comparison(
                monitor.selectMetric("/client/release_number", CLIENT_UUID_KEY, HOSTNAME_KEY),
                monitor.selectMetric("/registry/release_number"),
                ComparisonOperator.SMALLER));
    }
}
