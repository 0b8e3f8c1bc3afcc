/*
 * Sensor definition for the low quota alert on consuming entities. It builds a
 * LowQuotaAlertInstance per argument list, stops instances through their own stop, and returns
 * fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class LowQuotaAlert implements Sensor {

    private final MonitoringContext monitor;

    public LowQuotaAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    public static final String LOW_QUOTA_ID = "quota.low_on_quota";

    @Override
    public String getIdentifier() {
        return LOW_QUOTA_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when consuming entities will reach their quota limits soon.";
    }

    @Override
    public String getSuggestedAction() {
        return "Notify the owner(s) of the consuming entity that they are about "
                + "to reach their quota limits and may be facing restricted "
                + "service unless they free up some resources.";
    }

    @Override
    public String getMessage() {
        // The four placeholders name the entity type, id and tenant id plus the quota unit.
        return "The %(quota-entity-type)s %(quota-entity-id)s"
            + " (tenant %(quota-entity-tenant-id)s)"
            + " will soon reach its %(quota-unit)s quota limit.";
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final List argumentList) {
        // Creates a new instance per call, passing the argument list on unchanged.
        return new LowQuotaAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }
}
