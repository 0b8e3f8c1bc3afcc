package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Reports services that run on a network card model this sensor flags.
 */
public class OldNicModelSensor implements Sensor {
    public static final String IDENTIFIER = "service.old_nic_model";

    private final MonitoringContext context;

    public OldNicModelSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when an old Network Interface Card is detected.";
    }

    @Override
public String getSuggestedAction() {
        return "The server's Network Interface Card model has caused problems in the past and is not recommended for production"
                + " use or benchmarking.";
    }

    @Override
public String getMessage() {
        return "Service %(service-uuid)s reported running on an old Network Interface Card.";
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OldNicModelInstance(this, context, parameters);
    }

    @Override
public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
