/*
 * Sensor definition for the stalled I/O alert on devices. It builds a StalledIoAlertInstance per
 * argument list and hands it the metric path to watch. It stops instances through their own stop
 * and returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class StalledIoAlert implements Sensor {

    /**
     * Protected, so subclasses can reach the context.
     */
    protected final MonitoringContext monitor;

    public StalledIoAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // The instance receives the metric path /osd/storage/stalled_threads as a fourth argument.
        return new StalledIoAlertInstance(this, monitor, argumentList, "/osd/storage/stalled_threads");
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String STALLED_IO_ID = "device.stalled_io";

    @Override
    public String getIdentifier() {
        return STALLED_IO_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a device has stalled I/O operations.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check the SMART status of the disk and system log files on the affected machine.";
    }

    @Override
    public String getMessage() {
        return "Device %(device-id)s on %(hostname)s reported stalled I/O operations.";
    }
}
