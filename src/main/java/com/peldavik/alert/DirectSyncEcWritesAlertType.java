/*
 * Describes the alert for direct or sync writes on erasure-coded files. It supplies a constant
 * identifier, description, advice and message, and builds a DirectSyncEcWritesAlert for each
 * parameter list, passing along the one MonitoringContext it holds. stopInstance forwards to the
 * instance and keeps no record of it.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class DirectSyncEcWritesAlertType implements Sensor {
    /**
     * Package-private, readable only from classes in com.peldavik.alert.
     */
    static final double DIRECT_SYNC_EC_WRITES_WINDOW = 1800;
    public static final String DIRECT_SYNC_EC_WRITES_ID = "client.has_observed_direct_or_sync_ec_writes";

    /**
     * Shared by every instance this type creates.
     */
    private final MonitoringContext context;

    public DirectSyncEcWritesAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate DirectSyncEcWritesAlert per call with the given parameters.
        return new DirectSyncEcWritesAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return DIRECT_SYNC_EC_WRITES_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client observes direct or sync writes on EC files.";
    }

    @Override
    public String getSuggestedAction() {
        return "Direct I/O has high overhead for erasure coded files. It is preferred " +
                "to disable direct or sync writes for EC or use replicated volume config.";
    }

    @Override
    public String getMessage() {
        // Left as a template: %(client-uuid)s and %(hostname)s are not replaced here.
        return "Client %(client-uuid)s on %(hostname)s has observed direct or sync " +
                "writes on erasure coded files.";
    }
}
