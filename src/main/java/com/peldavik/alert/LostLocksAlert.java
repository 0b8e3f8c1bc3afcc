/*
 * Sensor definition for the client lost-locks alert. It builds a LostLocksAlertInstance per
 * argument list, stops instances through their own stop, and supplies identifier, texts and check
 * interval.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class LostLocksAlert implements Sensor {

    private final MonitoringContext monitor;

    public LostLocksAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance on each call.
        return new LostLocksAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * Thirty minutes, held as a double in seconds; the window of the instance.
     */
    static final double CHECK_INTERVAL_SECONDS = 30 * 60;
    public static final String LOST_LOCKS_ID = "client.has_lost_locks";

    @Override
    public String getIdentifier() {
        return LOST_LOCKS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client cannot renew its locks.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check if the application requires restarting.";
    }

    @Override
    public String getMessage() {
        return "Client %(client-uuid)s on %(hostname)s has declined IO on a file due to a lost file lock.";
    }
}
