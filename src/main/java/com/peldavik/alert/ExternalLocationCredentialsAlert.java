/*
 * Supplies the sensor for an external storage location that rejects its credentials. Each
 * createInstance call builds a new ExternalLocationCredentialsInstance from the shared
 * MonitoringContext and the given parameters. stopInstance delegates to the instance, and the
 * getters return the fixed identifier and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ExternalLocationCredentialsAlert implements Sensor {
    /**
     * Same 300-second window as the location-down alert; the window of the instance.
     */
    static final double WINDOW_SECONDS = 60 * 5;
    public static final String EXTERNAL_LOCATION_CREDENTIALS_ID =
            "external_location.wrong_credentials";
    final private MonitoringContext context;

    public ExternalLocationCredentialsAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // Each call yields a new instance bound to this sensor and the given parameters.
        return new ExternalLocationCredentialsInstance(this, context, parameters);
    }

    @Override
    public String getIdentifier() {
        return EXTERNAL_LOCATION_CREDENTIALS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when access to an external location is denied.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please update credentials in the configuration of the external storage location.";
    }
    
    @Override
    public String getMessage() {
        // The message identifies the location only by %(external-location-id)s; there is no
        // hostname placeholder, unlike the location-down message.
        return "Credentials (access key) for the external location %(external-location-id)s are wrong or have expired.";
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
