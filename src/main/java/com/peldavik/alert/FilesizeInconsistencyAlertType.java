/*
 * Describes the alert raised when a client fails to open a file because of a file size
 * inconsistency. It provides an identifier and fixed texts for display. Its factory creates a
 * FilesizeInconsistencyAlert for each parameter list around the stored MonitoringContext, and
 * stopInstance hands off to the instance's own stop.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FilesizeInconsistencyAlertType implements Sensor {
    /**
     * Package-private; only classes in com.peldavik.alert can use it.
     */
    static final double INCONSISTENT_FILESIZE_WINDOW = 1800;
    public static final String INCONSISTENT_FILESIZE_ID = "client.has_observed_inconsistent_filesize";

    private final MonitoringContext context;

    public FilesizeInconsistencyAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate FilesizeInconsistencyAlert per call with the given parameters.
        return new FilesizeInconsistencyAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return INCONSISTENT_FILESIZE_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a client has observed file size inconsistencies.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please contact Peldavik Support.";
    }

    @Override
    public String getMessage() {
        // The text keeps the %(client-uuid)s and %(hostname)s placeholders unchanged.
        return "Client %(client-uuid)s on %(hostname)s has failed to open a file due to " +
                "a file size inconsistency.";
    }
}
