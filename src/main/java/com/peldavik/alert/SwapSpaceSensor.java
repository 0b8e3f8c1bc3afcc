package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Flags hosts with swap enabled; the instance gets the same context and the parameters unchanged.
 */
public class SwapSpaceSensor implements Sensor {
    public static final String IDENTIFIER = "service.swap_space_enabled";

    private final MonitoringContext context;

    public SwapSpaceSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new SwapSpaceInstance(this, context, parameters);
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
        return "Alert when a service is running on a host with enabled swap space.";
    }

    @Override
public String getSuggestedAction() {
        return "Disable swap space on host %(hostname)s.";
    }

    @Override
public String getMessage() {
        // %(hostname)s is filled from the hostname key of the alert values.
        return "Host %(hostname)s has Linux swap space enabled, please disable swap space completely.";
    }
}
