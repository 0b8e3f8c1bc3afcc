package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on volumes whose replica count does not match their configured replication factor.
 */
public class InsufficientReplicasSensor implements Sensor {
    public static final String IDENTIFIER = "volume.has_insufficient_replicas";

    private final MonitoringContext context;

    public InsufficientReplicasSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new InsufficientReplicasInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert on volumes that do not satisfy their configured replication factor.";
    }

    @Override
public String getSuggestedAction() {
        return "Ensure that enough metadata services and devices are available and run an enforce volume placement task.";
    }

    @Override
public String getMessage() {
    // The volume is named through %(db)s, not %(volume-uuid)s, so the instance must supply the db
    // key.
    return "The replication factor of volume %(db)s is not consistent with its configuration. Either there are not enough metadata "
        + "services/devices available or the volume placement has not yet been enforced after a recent configuration change.";
    }
}
