package com.peldavik.alert;

import com.peldavik.monitoring.core.MonitoringContext;

import java.util.List;

/**
 * A sensor defined entirely by constructor data rather than a dedicated class.
 */
public class ConfigurableAlert implements Sensor {

    private final MonitoringContext monitor;
    private final String identifier;
    private final String description;
    private final String recommendation;
    private final String message;

    /**
     * sensorFactory, sensorPath and arguments are package-visible so ConfigurableAlertInstance can
     * read them through the alert it is given.
     */
    final SensorFactory sensorFactory;
    final String sensorPath;
    /**
     * The array is stored as passed, not copied.
     */
    final String[] arguments;

    public ConfigurableAlert(final MonitoringContext monitor,
            final String identifier, final String description, final String recommendation,
            final String message,
            final SensorFactory sensorFactory, final String sensorPath, final String[] arguments) {
        this.monitor = monitor;
        this.identifier = identifier;
        this.description = description;
        this.recommendation = recommendation;
        this.message = message;

        this.sensorFactory = sensorFactory;
        this.sensorPath = sensorPath;
        this.arguments = arguments;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSuggestedAction() {
        return recommendation;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // This object is passed twice, once as the sensor and once as the configuration source.
        return new ConfigurableAlertInstance(this, this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 300 seconds; private and not read in this class.
     */
    private static final double CHECK_INTERVAL_SECONDS = 5 * 60;
}
