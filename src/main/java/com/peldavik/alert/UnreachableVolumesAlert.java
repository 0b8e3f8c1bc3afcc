/*
 * Supplies the sensor for mirrored volumes that cannot connect to their source. stopInstance
 * forwards to the instance made by createInstance, and the getters return the fixed identifier,
 * description, suggested action and message.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class UnreachableVolumesAlert implements Sensor {

    /**
     * Unlike the other sensors here, this identifier starts with "async_replication.".
     */
    public final static String UNREACHABLE_VOLUMES_ID =
            "async_replication.unreachable_volumes";
    final private MonitoringContext context;

    public UnreachableVolumesAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // One instance per call, built from this sensor, the context and the parameters.
        return new UnreachableVolumesInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return UNREACHABLE_VOLUMES_ID;
    }

    @Override
    public String getDescription() {
        return "Alert on mirrored volumes which are not connected.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check if the source (local volume or remote cluster) "
                + "for volume mirroring is healthy and reachable.";
    }

    @Override
    public String getMessage() {
        // Only %(volume-uuid)s is filled in; the source the volume is mirrored from does not
        // appear in the message.
        return "Mirrored volume %(volume-uuid)s cannot connect to source.";
    }
}
