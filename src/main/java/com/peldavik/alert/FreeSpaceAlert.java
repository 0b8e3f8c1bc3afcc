/*
 * Supplies the sensor for total disk usage above a percentage. Each createInstance call builds a
 * new FreeSpaceInstance from the shared MonitoringContext and the given parameters. stopInstance
 * forwards to the instance, and the getters return the fixed identifier and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FreeSpaceAlert implements Sensor {
    public final static String FREE_SPACE_ID = "misc.free_space";
    final private MonitoringContext context;

    public FreeSpaceAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FreeSpaceInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FREE_SPACE_ID;
    }

    @Override
    public String getDescription() {
        // %(0)d is the percentage threshold placeholder.
        return "Alert when total disk usage exceeds %(0)d percent.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please add additional data devices or servers, run clean-up "
            + "tasks or delete files.";
    }

    @Override
    public String getMessage() {
        // The message has no placeholders, so neither the threshold from the description nor the
        // current usage appears in it.
        return "The total disk usage in your system has exceeded the alerting threshold.";
    }
}
