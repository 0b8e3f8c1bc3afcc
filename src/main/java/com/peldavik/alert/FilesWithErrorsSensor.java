package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/** 
 * Alerts on volumes that have files with errors.
 */
public class FilesWithErrorsSensor implements Sensor {
    public static final String IDENTIFIER = "volume.has_files_with_errors";

    private final MonitoringContext context;

    public FilesWithErrorsSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FilesWithErrorsInstance(this, context, parameters);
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
        return "Alert on volumes that have files with errors.";

    }

    @Override
public String getSuggestedAction() {
        return "Review the file error list. Lost files need to be restored from backup, or deleted for good.";
    }

    @Override
public String getMessage() {
        return "Volume %(volume-uuid)s has files with errors, detected by maintenance tasks.";
    }
}
