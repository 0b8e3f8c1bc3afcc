package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts when the running release is old.
 */
public class OldReleaseSensor implements Sensor {
    public static final String IDENTIFIER = "licensing.old_release";

    private final MonitoringContext context;

    public OldReleaseSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OldReleaseInstance(this, context, parameters);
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
        return "Alert when using an old release version.";
    }

    @Override
public String getSuggestedAction() {
        return "Update your installation to the latest release as soon as possible.";
    }

    @Override
public String getMessage() {
        // The "5 months" is fixed text here; changing the age the instance checks will not update
        // this message.
        return "You have not updated your system for over 5 months. "
                + "It is important that you keep it up-to-date. In order protect your data, this release will cease operation soon.";
    }
}
