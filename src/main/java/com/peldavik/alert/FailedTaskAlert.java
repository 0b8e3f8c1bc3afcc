/*
 * Supplies the sensor for maintenance tasks that ended with errors. Each createInstance call
 * builds a new FailedTaskInstance from the shared MonitoringContext and the given parameters.
 * stopInstance delegates to the instance, and the getters return the fixed identifier and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FailedTaskAlert implements Sensor {
    public final static String FAILED_TASK_ID = "task.failed_task";
    final private MonitoringContext context;

    public FailedTaskAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public String getIdentifier() {
        return FAILED_TASK_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when there are failed maintenance tasks.";
    }

    @Override
    public String getSuggestedAction() {
        // The suggested action and the message both use %(task-type)s and %(task-id)s, so both
        // name the same task.
        return "Check %(task-type)s and %(task-id)s. Cancel the task to confirm.";
    }

    @Override
    public String getMessage() {
        return "%(task-type)s task %(task-id)s is incomplete due to errors.";
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FailedTaskInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
