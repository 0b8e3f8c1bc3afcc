/*
 * Sensor definition for the device CRC and I/O errors alert. It builds a CrcIoErrorsAlertInstance
 * per argument list, stops instances through their own stop, and returns fixed identifier,
 * description, action and message texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class CrcIoErrorsAlert implements Sensor {

    private final MonitoringContext monitor;

    public CrcIoErrorsAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance on each call; nothing here keeps track of it.
        return new CrcIoErrorsAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String CRC_IO_ERRORS_ID = "device.crc_or_io_errors";

    @Override
    public String getIdentifier() {
        return CRC_IO_ERRORS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a device has CRC, I/O errors, or corrupted on-disk data.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check the SMART status of the disk and system log files "
                + "of the service and the machine.";
    }

    @Override
    public String getMessage() {
        // Three concatenated literals whose placeholders are device-id and hostname.
        return "Device %(device-id)s"
                + " on %(hostname)s"
                + " reported CRC, I/O errors or corrupted on-disk data.";
    }
}
