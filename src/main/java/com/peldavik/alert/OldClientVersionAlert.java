/*
 * Sensor definition for the outdated client version alert. It builds an
 * OldClientVersionAlertInstance per argument list, stops instances through their own stop, and
 * returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class OldClientVersionAlert implements Sensor {

    private final MonitoringContext monitor;

    public OldClientVersionAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call.
        return new OldClientVersionAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String OLD_VERSION_ID = "client.old_version";

    @Override
    public String getIdentifier() {
        return OLD_VERSION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client release version is older than the registry's version.";
    }

    @Override
    public String getSuggestedAction() {
        return "Update client.";
    }

    @Override
    public String getMessage() {
        // The registry version here is fixed text, not a placeholder; only client-uuid and
        // hostname are filled in.
        return "Release version of client %(client-uuid)s on %(hostname)s is older than registry version (4.7 (81a37cc288d)).";
    }
}
