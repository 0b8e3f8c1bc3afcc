/*
 * Supplies the sensor for services running on an old CPU model. stopInstance forwards to the
 * instance made by createInstance, and the getters return the fixed identifier, description,
 * suggested action and message.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class OldCpuModelAlert implements Sensor {

    public static final String OLD_CPU_MODEL_ID =
            "service.old_cpu_model";
    final private MonitoringContext context;

    public OldCpuModelAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // One instance per call, built from this sensor, the shared context and the given parameters.
        return new OldCpuModelInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return OLD_CPU_MODEL_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when old CPU models are detected.";
    }

    @Override
    public String getSuggestedAction() {
        // The suggested action states a limitation rather than a step to take, and has no
        // placeholders.
        return "This CPU model is not suitable to run a production cluster on.";
    }

    @Override
    public String getMessage() {
        // Only the service id is filled in; the CPU model itself does not appear in the message.
        return "Service %(service-uuid)s reported running on an old CPU model.";
    }

}
