/*
 * Supplies the sensor for device file systems running short of inodes. Each createInstance call
 * builds a new LowInodesInstance from the shared MonitoringContext and the caller's parameters.
 * stopInstance delegates to the instance, and the getters return the fixed identifier and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class LowInodesAlert implements Sensor {
    public final static String LOW_INODES_ID = "device.low_inodes";
    final private MonitoringContext context;

    public LowInodesAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new LowInodesInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return LOW_INODES_ID;
    }

    @Override
    public String getDescription() {
        // %(0)d is the threshold placeholder, rendered as a whole percentage.
        return "Alert when device file systems are low on inodes (less than %(0)d percent).";
    }

    @Override
    public String getSuggestedAction() {
        return "Reformat your device with higher inode count";
    }

    @Override
    public String getMessage() {
        // The message carries only the device id, appended at the end; the threshold from the
        // description is not repeated here.
        return "Your device file system is low on inodes, as it likely contains many small files" +
                "(device-id: %(device-id)s)";
    }
}
