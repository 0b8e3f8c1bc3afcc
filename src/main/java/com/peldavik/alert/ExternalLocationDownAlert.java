/*
 * Supplies the sensor for an external location that cannot be reached from a host. Each
 * createInstance call builds a new ExternalLocationDownInstance from the shared MonitoringContext
 * and the caller's parameters. stopInstance forwards to the instance, and the getters return the
 * fixed identifier and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class ExternalLocationDownAlert implements Sensor {
    /**
     * Five minutes, 60 * 5 = 300 seconds, held as a double; the window of the instance.
     */
    static final double WINDOW_SECONDS = 60 * 5;
    public static final String EXTERNAL_LOCATION_DOWN_ID =
            "external_location.location_down";
    final private MonitoringContext context;

    public ExternalLocationDownAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new ExternalLocationDownInstance(this, context, parameters);
    }

    @Override
    public String getIdentifier() {
        return EXTERNAL_LOCATION_DOWN_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when connections to an external location cannot be established.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please investigate and solve any issues with the external location.";
    }

    @Override
    public String getMessage() {
        // Both the location id and the host are placeholders, so one location can produce a
        // message per host that cannot reach it.
        return "Cannot connect to the external location %(external-location-id)s from %(hostname)s.";
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
