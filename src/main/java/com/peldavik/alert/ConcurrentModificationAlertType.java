/*
 * Describes the concurrent-modification alert, which is raised when a client declines file I/O. It
 * returns fixed texts and an identifier, and creates ConcurrentModificationAlert instances that
 * all receive the MonitoringContext passed to the constructor. Stopping is delegated to each
 * instance, since the type records none of them.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ConcurrentModificationAlertType implements Sensor {
    /**
     * Package-private, so only classes in com.peldavik.alert can read this value.
     */
    static final double CONCURRENT_MODIFICATION_WINDOW = 1800;
    public static final String CONCURRENT_MODIFICATION_ID =
            "client.observed_concurrent_modification";

    private final MonitoringContext context;

    public ConcurrentModificationAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate ConcurrentModificationAlert per call with the given parameters.
        return new ConcurrentModificationAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return CONCURRENT_MODIFICATION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client observes concurrent modifications.";
    }

    @Override
    public String getSuggestedAction() {
        return "Synchronize applications using file locks. " +
                "Modify the application or consider the use of Peldavik's mandatory " +
                "locking feature.";
    }

    @Override
    public String getMessage() {
        // The %(client-uuid)s and %(hostname)s markers stay in the returned text; this method
        // fills in nothing.
        return
                "Client %(client-uuid)s on %(hostname)s has declined I/O on a file due to concurrent modifications";
    }
}
