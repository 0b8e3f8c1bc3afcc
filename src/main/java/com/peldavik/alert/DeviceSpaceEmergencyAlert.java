/*
 * Sensor definition for the database device-space-emergency alert. It builds a
 * DeviceSpaceEmergencyAlertInstance per argument list and stops instances through their own stop.
 * It ties the alert to one database metric whose value type it exposes statically, next to the
 * identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.metrics.DatabaseMetrics;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics.MetricDescription.ValueType;

import java.util.List;

public class DeviceSpaceEmergencyAlert implements Sensor {

    private final MonitoringContext monitor;

    public DeviceSpaceEmergencyAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call, passing this sensor and the monitoring context.
        return new DeviceSpaceEmergencyAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String DEVICE_SPACE_EMERGENCY_ID = "db.device_space_emergency";

    @Override
    public String getIdentifier() {
        return DEVICE_SPACE_EMERGENCY_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when databases attempt to free device space for checkpoints or log files due to device usage nearing capacity.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please move the db to a larger device, or move other data away from this device.";
    }

    @Override
    public String getMessage() {
        return "The database %(db)s on device %(device-id)s attempted to free device space by deleting unused checkpoint and/or log files. This happens if the device usage is nearing the device's capacity.";
    }

    /**
     * One reference to the database metric, so the value type below and same-package code read the
     * same definition.
     */
    static final Metric METRIC = DatabaseMetrics.DEVICE_SPACE_EMERGENCY;

    /**
     * Static, so callers get the type without a sensor object; it is read from the metric's
     * description on each call.
     */
    public static ValueType getMetricValueType() {
        return METRIC.getDescription().getValueType();
    }
}
