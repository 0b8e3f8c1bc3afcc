/*
 * Describes the metadata redundancy alert for volume metadata with automatic redundancy. It
 * returns a constant identifier and texts, and builds a MetadataRedundancyAlert per call around
 * the MonitoringContext it was given. stopInstance calls the instance's own stop.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class MetadataRedundancyAlertType implements Sensor {
    public static final String METADATA_REDUNDANCY_ID = "policies.auto_metadata_redundancy";
    /**
     * Shared, unchanged, by all instances this type creates.
     */
    private final MonitoringContext context;

    public MetadataRedundancyAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate MetadataRedundancyAlert per call with the given parameters.
        return new MetadataRedundancyAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return METADATA_REDUNDANCY_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if volume metadata with automatic redundancy can't " +
                "be stored redundantly.";
    }

    @Override
    public String getSuggestedAction() {
        // The advice gives an order: add services or devices first, then run the enforce placement
        // task.
        return "Add metadata services and/or devices, then start an enforce " +
                "placement task.";
    }

    @Override
    public String getMessage() {
        // No placeholders, so the same text is returned on every call.
        return "Volume metadata with automatic redundancy can't be stored " +
                "redundantly.";
    }
}
