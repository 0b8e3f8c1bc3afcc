package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts if an asynchronous replication makes no progress.
 * This alert will fire if
 * <ul>
 *     <li>the copytasks queue is not empty,</li>
 *     <li>the number of copied bytes stays constant, and</li>
 *     <li>the number of copied files stays constant.</li>
 * </ul>
 */
public class StalledReplicationAlertType implements Sensor {
    /**
     * Stable identifier of the stalled replication alert; renaming it breaks existing references.
     */
    public static final String STALLED_REPLICATION_ID = "async_replication.stalled";

    private final MonitoringContext context;

    public StalledReplicationAlertType(MonitoringContext context) {
        this.context = context;
    }

    /**
     * Builds a separate StalledReplicationAlert per call with the given parameters.
     */
    @Override
    public SensorInstance createInstance(List parameters) {
        return new StalledReplicationAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return STALLED_REPLICATION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert on mirrored volumes which don't make any progress.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check if both source and target cluster are healthy, and if all files on "
                + "the source volume are accessible";
    }

    @Override
    public String getMessage() {
        // %(volume-uuid)s comes from the tag the alert groups by, so the sensor must keep grouping
        // by "volume-uuid".
        return "Mirrored volume %(volume-uuid)s does not make any progress.";
    }
}
