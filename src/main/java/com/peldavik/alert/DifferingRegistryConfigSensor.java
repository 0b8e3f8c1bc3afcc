package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Compares each service's configured registry address with the one held by the primary Registry.
 */
public class DifferingRegistryConfigSensor implements Sensor {
    public static final String IDENTIFIER = "service.differing_registry_configuration";
    static final String REGISTRY_ADDRESS_PATH = "/service/registry_address";

    private final MonitoringContext context;

    public DifferingRegistryConfigSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DifferingRegistryConfigInstance(this, context, parameters);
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
        // Compares the address against the primary Registry's setting, not against the other
        // services.
        return "Alert when a service's configured registry address differs from that of the primary Registry service";
    }

    @Override
public String getSuggestedAction() {
        return "Please make sure that all registry= lines in your .cfg files are equal.";
    }

    @Override
public String getMessage() {
        return "Service %(service-uuid)s on %(hostname)s has a Registry address configured that is different from the one in"
                + " the primary Registry (usually registry= in /etc/peldavik/host.cfg). Likely this is not intended,"
                + " and may cause later outages. Please homogenize Registry configurations across the cluster"
                + " and restart the respective services.";
    }
}
