/*
 * Sensor definition for the NFS gateway virtual IP activation failure alert. It builds a
 * VirtualIpActivationFailedAlertInstance per argument list, stops instances through their own
 * stop, and supplies identifier, texts and check interval.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class VirtualIpActivationFailedAlert implements Sensor {

    private final MonitoringContext monitor;

    public VirtualIpActivationFailedAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance for each argument list.
        return new VirtualIpActivationFailedAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 300 seconds; the window of the instance.
     */
    static final double CHECK_INTERVAL_SECONDS = 5 * 60;
    public static final String VIRTUAL_IP_FAILED_ID = "nfsha.virtual_ip_activation_failed";

    @Override
    public String getIdentifier() {
        return VIRTUAL_IP_FAILED_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when NFS Gateway services fail to activate a configured "
                + "virtual IP address for high availability.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check the log and configuration of the NFS gateway service.";
    }

    @Override
    public String getMessage() {
        // The gateway is named through the client-uuid placeholder, alongside hostname.
        return "NFS gateway %(client-uuid)s on %(hostname)s has failed to activate a virtual IP address.";
    }

}
