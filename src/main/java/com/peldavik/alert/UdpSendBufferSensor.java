package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Counterpart of UdpReceiveBufferSensor, for the send side.
 */
public class UdpSendBufferSensor implements Sensor {
    public static final String IDENTIFIER = "service.udp_send_buffer_size";

    private final MonitoringContext context;

    public UdpSendBufferSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new UdpSendBufferInstance(this, context, parameters);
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
        return "Alert when send socket buffer size is below a predefined level.";
    }

    @Override
public String getSuggestedAction() {
        return "Install Peldavik's \"tuned\" profile with \"sudo tuned-adm profile peldavik-server-performance\" or set "
                + " net.core.wmem_max on host %(hostname)s. Changes require a restart of Peldavik services on the host.";
    }

    @Override
public String getMessage() {
        // %(0)s is positional and takes the first parameter, the byte threshold; %(interface)s and
        // %(service-uuid)s come from the alert values.
        return "Small UDP send socket buffer size (less than %(0)s bytes) on host %(hostname)s (interface: %(interface)s,"
                + " service: %(service-uuid)s).";
    }
}
