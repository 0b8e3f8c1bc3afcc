/*
 * Sensor definition for the client cache-limit alert. It keeps the monitoring context and builds a
 * CacheLimitAlertInstance for each argument list. It stops an instance by calling that instance's
 * stop, and it supplies the alert's identifier, texts and check interval.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class CacheLimitAlert implements Sensor {

    private final MonitoringContext monitor;

    public CacheLimitAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Each call creates a new instance; nothing here tracks or reuses earlier ones.
        return new CacheLimitAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 30 * 60 = 1800 seconds; the window of the instance.
     */
    static final double CHECK_INTERVAL_SECONDS = 30 * 60;
    public static final String CACHE_LIMIT_ID = "client.has_reached_cache_limit";

    @Override
    public String getIdentifier() {
        return CACHE_LIMIT_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client is reaching its cache limit.";
    }

    @Override
    public String getSuggestedAction() {
        return "Consider relocating workload or increasing the cache size if the performance impact is significant.";
    }

    @Override
    public String getMessage() {
        return "Client %(client-uuid)s on %(hostname)s is reaching its cache limit.";
    }
}
