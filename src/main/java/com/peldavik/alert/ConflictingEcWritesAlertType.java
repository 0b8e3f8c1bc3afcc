/*
 * Describes the alert for I/O errors caused by unlocked parallel writes to erasure-coded files. It
 * returns an identifier plus a fixed description, advice and message. For each parameter list it
 * builds a ConflictingEcWritesAlert around the shared MonitoringContext, and stopInstance only
 * forwards to the instance's own stop.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ConflictingEcWritesAlertType implements Sensor {
    /**
     * Package-private constant, visible only to classes in com.peldavik.alert.
     */
    static final double CONFLICTING_EC_WRITES_WINDOW = 1800;
    public static final String CONFLICTING_EC_WRITES_ID = "client.has_observed_conflicting_ec_writes";

    private final MonitoringContext context;

    public ConflictingEcWritesAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate ConflictingEcWritesAlert per call with the given parameters.
        return new ConflictingEcWritesAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return CONFLICTING_EC_WRITES_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client observes I/O errors due to unlocked parallel writes " +
                "to EC files.";
    }

    @Override
    public String getSuggestedAction() {
        return "Use locking for parallel write access to EC files.";
    }

    @Override
    public String getMessage() {
        // Returned as a template: %(client-uuid)s and %(hostname)s are placeholders and are not
        // filled in here.
        return
                "Client %(client-uuid)s on %(hostname)s has observed I/O errors due to " +
                        "conflicting parallel writes on erasure coded files";
    }
}
