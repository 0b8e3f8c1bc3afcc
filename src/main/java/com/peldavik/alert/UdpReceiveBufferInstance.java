/*
 * Alerts on each service interface, keyed by hostname, interface and service UUID, whose UDP
 * receive buffer size is below the single numeric parameter, parsed once at construction.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service interface whose UDP receive socket buffer is smaller than the bytes of
 * parameter 0.
 */
class UdpReceiveBufferInstance extends AbstractSensor {

    UdpReceiveBufferInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.size() == 1);
        // SMALLER is strict: with parameter 4096, a buffer of exactly 4096 bytes passes and one of
        // 4095 fires. A non-numeric parameter throws NumberFormatException.
        register(new Comparison(
                context.selectMetric("/service/udp/receive_buffer_size",
                        HOSTNAME_KEY, INTERFACE_KEY, SERVICE_UUID_KEY),
                new Constant(Double.parseDouble(parameters.get(0))),
                ComparisonOperator.SMALLER));
    }
}
