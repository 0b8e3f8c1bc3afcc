package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts when the registry replica set contains targets that are missing from the configuration.
 */
public class RegistryReplicasetDiffersSensor implements Sensor {
    public static final String IDENTIFIER = "registry.replicaset_differs_from_config";

    private final MonitoringContext context;

    public RegistryReplicasetDiffersSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new RegistryReplicasetDiffersInstance(this, context, parameters);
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
        return "Alert when the registry replica set contains targets that are not included in the configuration.";
    }

    @Override
public String getSuggestedAction() {
        return "Adjust the 'registry=' setting in the 'host.cfg' file of host %(hostname)s, or adjust the respective SRV record.";
    }

    @Override
public String getMessage() {
        return "The registry replica set contains targets that are not included in the configuration.";
    }
}
