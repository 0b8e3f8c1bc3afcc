/*
 * Sensor definition for the registry clock-out-of-sync alert. It builds a ClockOutOfSyncSensor per
 * argument list, stops instances through their own stop, and returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ClockOutOfSyncAlert implements Sensor {

    private final MonitoringContext monitor;

    public ClockOutOfSyncAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // The created sensor rejects any non-empty argument list with IllegalArgumentException.
        return new ClockOutOfSyncSensor(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String CLOCK_OUT_OF_SYNC_ID = "registry.clock_out_of_sync";

    @Override
    public String getIdentifier() {
        return CLOCK_OUT_OF_SYNC_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when there are large time differences between registry servers.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check your NTP installation.";
    }

    @Override
    public String getMessage() {
        // The %(service-uuid)s placeholder matches the tag that ClockOutOfSyncSensor selects its
        // metric by.
        return "Service %(service-uuid)s reported an out-of-sync clock.";
    }

}
