/*
 * Supplies the sensor that flags online devices with no cleanup for too long. Each createInstance
 * call builds a new DeviceCleanupOverdueInstance from the shared MonitoringContext and the
 * caller's parameter list, and stopInstance hands stopping back to that instance. The remaining
 * getters return fixed text: the identifier and the description, action and message templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class DeviceCleanupOverdueAlert implements Sensor {
    /**
     * Public, so code outside the class can refer to the same identifier that getIdentifier
     * returns.
     */
    public final static String DEVICE_CLEANUP_ID =
            "device.no_cleanup_for_too_long";
    final private MonitoringContext context;

    public DeviceCleanupOverdueAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DeviceCleanupOverdueInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return DEVICE_CLEANUP_ID;
    }

    @Override
    public String getDescription() {
        // The %(0)t placeholder also appears in getMessage, so the description and the message
        // show the same value.
        return "Alert when online devices have not been cleaned up for %(0)t.";
    }

    @Override
    public String getSuggestedAction() {
        return "Start a device cleanup or check why recent cleanups were unsuccessful or incomplete.";
    }

    @Override
    public String getMessage() {
        return "Device %(device-id)s has not been cleaned up for at least %(0)t.";
    }
}
