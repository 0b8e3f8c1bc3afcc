/*
 * Sensor definition for the failed-checkpoints alert on databases. It builds a
 * FailedCheckpointsAlertInstance per argument list, stops instances through their own stop, and
 * supplies identifier and texts. A static check ties the database-side and service-side checkpoint
 * metrics to one value type, which getMetricValueType reports.
 */
package com.peldavik.alert;

import com.peldavik.metrics.database.DatabaseCheckpointMetrics;
import com.peldavik.metrics.service.database.ServiceCheckpointMetrics;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.Metrics.MetricDescription.ValueType;

import java.util.List;

public class FailedCheckpointsAlert implements Sensor {

    private final MonitoringContext monitor;

    public FailedCheckpointsAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance for each argument list.
        return new FailedCheckpointsAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String FAILED_CHECKPOINTS_ID
        = "db.has_failed_checkpoints";

    @Override
    public String getIdentifier() {
        return FAILED_CHECKPOINTS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a database fails to create or fetch checkpoints.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please check whether the device in question is nearing its "
                + "capacity. Also consider checking the service's log for more "
                + "detailed error explanations.";
    }

    @Override
    public String getMessage() {
        return "The database %(db)s on device %(device-id)s failed to create "
            + "or fetch a checkpoint. This can lead to availability issues if "
            + "not resolved.";
    }

    static {
        // Runs once at class initialization and only when assertions are enabled; a mismatch
        // throws AssertionError with the given message.
        assert DatabaseCheckpointMetrics.FAILED_CHECKPOINTS.getDescription().getValueType()
                == ServiceCheckpointMetrics.FAILED_CHECKPOINTS.getDescription().getValueType()
                : "Unexpected value type mismatch.";
    }

    /**
     * Reads the database-side metric. The static check above is what lets this type stand for the
     * service-side metric too.
     */
    public static ValueType getMetricValueType() {
        return DatabaseCheckpointMetrics.FAILED_CHECKPOINTS.getDescription().getValueType();
    }
}
