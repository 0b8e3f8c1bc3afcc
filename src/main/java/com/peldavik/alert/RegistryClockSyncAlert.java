/*
 * Supplies the sensor for a registry that has not managed to check clock synchronisation for some
 * time. Each createInstance call builds a new RegistryClockSyncInstance from the shared
 * MonitoringContext and the caller's parameters. stopInstance delegates to the instance, and the
 * getters return the fixed identifier and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class RegistryClockSyncAlert implements Sensor {
    public final static String REGISTRY_CLOCK_SYNC_ID =
            "registry.no_recent_clock_sync_check";
    final private MonitoringContext context;

    public RegistryClockSyncAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new RegistryClockSyncInstance(this, context, parameters);
    }
    
    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return REGISTRY_CLOCK_SYNC_ID;
    }

    @Override
    public String getDescription() {
        // %(0)t is the time without a successful check; unlike the description, getMessage does
        // not include it.
        return "Alert when the Registry was unable to check clock sync for %(0)t.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please ensure that the registries can communicate, are available "
                + "and the load on the machines is not causing excessive "
                + "latencies.";
    }

    @Override
    public String getMessage() {
        // The message names the affected registry by %(service-uuid)s and repeats the suggested
        // action's advice, so an operator reading only the message gets both.
        return "Registry service %(service-uuid)s is unable to check clock "
                + "synchronization with the  other registry services. This can "
                + "lead to system unavailability. Please  ensure communication "
                + "between the Registry services is working and check system loads.";
    }
}
