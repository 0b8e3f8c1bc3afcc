package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Counterpart of UdpSendBufferSensor, for the receive side.
 */
public class UdpReceiveBufferSensor implements Sensor {
    public static final String IDENTIFIER = "service.udp_receive_buffer_size";

    private final MonitoringContext context;

    public UdpReceiveBufferSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new UdpReceiveBufferInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when receive socket buffer size is below a predefined level.";
    }

    @Override
public String getSuggestedAction() {
        return "Install Peldavik's \"tuned\" profile with \"sudo tuned-adm profile peldavik-server-performance\" or set "
                + " net.core.rmem_max on host %(hostname)s. Changes require a restart of Peldavik services on the host.";
    }

    @Override
public String getMessage() {
        // %(0)s refers to the first sensor parameter by position, so the threshold must be passed
        // as parameter zero.
        return "Small UDP receive socket buffer size (less than %(0)s bytes) on host %(hostname)s (interface: %(interface)s,"
                + " service: %(service-uuid)s).";
    }
}
