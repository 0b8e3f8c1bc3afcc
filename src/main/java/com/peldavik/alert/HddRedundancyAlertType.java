/*
 * Describes the HDD redundancy alert for replicated files with automatic redundancy. Its
 * identifier, description, advice and message are constants. Each createInstance call builds a new
 * HddRedundancyAlert on the shared MonitoringContext, and stopInstance forwards to the instance.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class HddRedundancyAlertType implements Sensor {
    public static final String HDD_REDUNDANCY_ID = "policies.auto_replicated_files_redundancy_hdd";
    /**
     * Passed to every HddRedundancyAlert; this class only stores it.
     */
    private final MonitoringContext context;

    public HddRedundancyAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate HddRedundancyAlert per call with the given parameters.
        return new HddRedundancyAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return HDD_REDUNDANCY_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if replicated files with automatic redundancy can't " +
                "be stored redundantly on HDDs.";
    }

    @Override
    public String getSuggestedAction() {
        return "Add data services and/or HDDs. Start an enforce placement task" +
                " for existing files.";
    }

    @Override
    public String getMessage() {
        // Contains no placeholders, so the text never varies.
        return "Replicated files with automatic redundancy can't be stored " +
                "redundantly on HDDs.";
    }
}
