package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts when fewer Registry services run than the required count.
 */
public class InsufficientRegistryReplicasSensor implements Sensor {
    public static final String IDENTIFIER = "registry.has_insufficient_replicas";

    private final MonitoringContext context;

    public InsufficientRegistryReplicasSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new InsufficientRegistryReplicasInstance(this, context, parameters);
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
        return "Alert if there are fewer Registry services running than required.";
    }

    @Override
public String getSuggestedAction() {
        return "Deploy additional Registry services.";
    }

    @Override
public String getMessage() {
        // %(0)s is the first sensor parameter, the minimum replica count.
        return "There are less than %(0)s Registry services deployed. Please deploy additional Registry services to ensure availability"
                + " if individual replicas become unavailable.";
    }
}
