/*
 * Builds the alert expression for network interfaces with packet errors. A 30-minute window is
 * held in a constant, and the constructor registers a comparison of the packet-error counter's
 * change over it against zero.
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
 * Fires for a network interface that had packet transmission or reception errors within the last 30
 * minutes.
 */
class EthernetPacketErrorsInstance extends AbstractSensor {

    /**
     * 30 * 60.0 = 1800.0 seconds.
     */
    private static final double WINDOW_SECONDS = 30 * 60.0;

    EthernetPacketErrorsInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Keyed by EthernetPacketErrorsAlert.INTERFACE_NAME_KEY and hostname, because interface
        // names alone can repeat across hosts. Errors in either direction share this one counter.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/network/interface/packet_errors",
                        EthernetPacketErrorsAlert.INTERFACE_NAME_KEY, HOSTNAME_KEY),
                        WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
