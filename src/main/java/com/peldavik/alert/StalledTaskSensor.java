package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Instances receive the shared monitoring context passed in here.
 */
public class StalledTaskSensor implements Sensor {

    public static final String IDENTIFIER = "task.stalled_task";

    private final MonitoringContext context;

    public StalledTaskSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public String getDescription() {
        return "Alert when maintenance tasks are stalled.";
    }

    @Override
    public String getSuggestedAction() {
        // The %(task-type)s and %(task-id)s placeholders must match the keys the instance reports
        // for each alert.
        return "Check %(task-type)s and %(task-id)s and ensure that all devices are available.";
    }

    @Override
    public String getMessage() {
        return "%(task-type)s task %(task-id)s does not make any progress at the moment.";
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new StalledTaskInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

}
