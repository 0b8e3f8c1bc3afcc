/*
 * Supplies the sensor for devices that return short reads. Each createInstance call wraps the
 * shared MonitoringContext and the caller's parameters in a new DeviceShortReadsInstance.
 * stopInstance only forwards to that instance's stop, and the getters return the fixed identifier
 * and the three text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class DeviceShortReadsAlert implements Sensor {
    public final static String DEVICE_SHORT_READS_ID = "device.short_reads";
    final private MonitoringContext context;

    public DeviceShortReadsAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DeviceShortReadsInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return DEVICE_SHORT_READS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a device returns short reads (data missing).";
    }

    @Override
    public String getSuggestedAction() {
        // The two literals are joined with +; since both are compile-time constants, the result is
        // one string built once by the compiler.
        return "Check file system on device, device and SATA/SAS controller. " +
            "This error is often an indicator for RAID controllers with firmware or driver issues.";
    }

    @Override
    public String getMessage() {
        // The message names both the device and its host through placeholders, while the
        // description has none.
        return "Device %(device-id)s on %(hostname)s returned short read operations.";
    }
}
