/*
 * Supplies the sensor identifier, texts and instance factory for the failed-replication alert.
 * Each createInstance call yields a new FailedReplicationAlert bound to the MonitoringContext
 * stored at construction, and stopInstance just calls stop on the given instance.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on mirrored volumes which failed to keep up with their source.
 */
public class FailedReplicationAlertType implements Sensor {
    public static final String FAILED_REPLICATION_ID = "async_replication.failed_volumes";

    /**
     * The same context object goes to all instances; the type itself never queries it.
     */
    private final MonitoringContext context;

    public FailedReplicationAlertType(MonitoringContext context) {
        this.context = context;
    }

    /**
     * Builds a separate FailedReplicationAlert per call with the given parameters.
     */
    @Override
    public SensorInstance createInstance(List parameters) {
        return new FailedReplicationAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FAILED_REPLICATION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert on mirrored volumes which failed to keep up.";
    }

    @Override
    public String getSuggestedAction() {
        return "Delete the mirrored volume and create it again.";
    }

    @Override
    public String getMessage() {
        // %(db)s names the db tag, the key that VolumeMetricsCollector writes as db= followed by
        // the volume uuid.
        return "Mirrored volume %(db)s failed to keep up with its source.";
    }
}
