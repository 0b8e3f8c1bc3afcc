/*
 * Sensor definition for the client FUSE capabilities alert. It builds a
 * FuseCapabilitiesAlertInstance per argument list, stops instances through their own stop, and
 * returns the fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FuseCapabilitiesAlert implements Sensor {

    private final MonitoringContext monitor;

    public FuseCapabilitiesAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call, passing this sensor and the monitoring context.
        return new FuseCapabilitiesAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String FUSE_CAPABILITIES_ID = "client.fuse_capabilities";

    @Override
    public String getIdentifier() {
        return FUSE_CAPABILITIES_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client might show non-optimal performance.";
    }

    @Override
    public String getSuggestedAction() {
        return "Update the kernel if the performance impact is relevant. Please see the manual for more information.";
    }

    @Override
    public String getMessage() {
        // The placeholders are client-uuid and hostname; the capability name is fixed text.
        return "Client %(client-uuid)s on %(hostname)s runs an old kernel and might show non-optimal performance. FUSE Capability 'async direct IO' was not found.";
    }
}
