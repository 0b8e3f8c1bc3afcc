/*
 * Sensor whose identifier and texts come from constructor arguments rather than constants. One
 * constructor describes an alert backed by a sensor factory, a sensor path and arguments; it
 * leaves severity and categories null and runs enabled. The other describes an alert that rules
 * raise, carrying severity, an enabled flag and categories while factory, path and arguments are
 * null. In both cases createInstance builds a ConfigurableAlertInstance that is handed this object
 * twice.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.rules.Severity;

import java.util.List;

public class ConfigurableAlert implements Sensor {

    private final MonitoringContext monitor;
    private final String identifier;
    private final String description;
    private final String recommendation;
    private final String message;

    /**
     * These three fields are package-private so same-package code can read them, and they are null
     * for a rule-raised alert.
     */
    final SensorFactory sensorFactory;
    final String sensorPath;
    final String[] arguments;

    /**
     * Set for an alert that rules raise: its severity, whether its instances run enabled, and the
     * tag keys it is reported by.
     */
    private final Severity severity;
    private final boolean enabled;
    private final String[] categories;

    /**
     * Severity and categories stay null here, so getSeverity returns null and isEnabled returns
     * true.
     */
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
        this.severity = null;
        this.enabled = true;
        this.categories = null;
    }

    /**
     * An alert that rules raise. It has no sensor factory, path or arguments; the texts are
     * assigned by name.
     */
    public ConfigurableAlert(final MonitoringContext monitor,
            final String identifier, final String message, final String recommendation,
            final String description,
            final Severity severity, final boolean enabled, final String[] categories) {
        // This constructor takes message, recommendation, description in that order, unlike the
        // other constructor's description, recommendation, message; callers must match it.
        this.monitor = monitor;
        this.identifier = identifier;
        this.description = description;
        this.recommendation = recommendation;
        this.message = message;

        this.sensorFactory = null;
        this.sensorPath = null;
        this.arguments = null;
        this.severity = severity;
        this.enabled = enabled;
        this.categories = categories;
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

    public boolean isEnabled() {
        return enabled;
    }

    public Severity getSeverity() {
        return severity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // The same object fills both sensor positions of the instance.
        return new ConfigurableAlertInstance(this, this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 5 * 60 is computed as an int and widened to 300.0 seconds.
     */
    private static final double CHECK_INTERVAL_SECONDS = 5 * 60;
}
