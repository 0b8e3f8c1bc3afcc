/*
 * Sensor definition for the volume-configuration-errors alert. It builds a
 * ConfigurationErrorsAlertInstance per argument list, stops instances through their own stop, and
 * supplies the identifier and texts. The config-name key is shared with the message placeholder.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ConfigurationErrorsAlert implements Sensor {

    private final MonitoringContext monitor;

    public ConfigurationErrorsAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance on every call, passing this sensor and the monitoring context.
        return new ConfigurationErrorsAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String CONFIGURATION_ERRORS_ID = "configuration.errors";
    /**
     * Spliced into getMessage so that the placeholder reads %(config-name)s. It is
     * package-private, so same-package code can use the same key.
     */
    static final String CONFIG_NAME_KEY = "config-name";

    @Override
    public String getIdentifier() {
        return CONFIGURATION_ERRORS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when volume configurations are missing their base "
                + "configuration and therefore may not work as intended.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check the volume configurations base field or delete the defective configuration.";
    }

    @Override
    public String getMessage() {
        return "Volume configuration %(" + CONFIG_NAME_KEY + ")s is missing"
                + " a valid base configuration and might not work as intended.";
    }

}
