/*
 * Sensor definition for the client timed-out-requests alert. It builds a
 * TimedOutRequestsAlertInstance per argument list, stops instances through their own stop, and
 * supplies identifier, texts and check interval.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class TimedOutRequestsAlert implements Sensor {

    private final MonitoringContext monitor;

    public TimedOutRequestsAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call, passing this sensor and the monitoring context.
        return new TimedOutRequestsAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 1800 seconds as a double; the window of the instance.
     */
    static final double CHECK_INTERVAL_SECONDS = 30 * 60;
    public static final String TIMED_OUT_ID = "client.has_timedout_requests";
    private static final String RPC_TARGET_PROPERTY = "rpc-target";

    @Override
    public String getIdentifier() {
        return TIMED_OUT_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client has one or more timed out requests.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check network connection on host.";
    }

    @Override
    public String getMessage() {
        // The message placeholders are client-uuid and hostname.
        return "Client %(client-uuid)s on %(hostname)s has one or more timed out requests.";
    }
}
