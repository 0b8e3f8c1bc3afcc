/*
 * Supplies the sensor for devices that have been unavailable for longer than a set time. Each
 * createInstance call builds a new DeviceUnavailableInstance from the shared MonitoringContext and
 * the given parameters. stopInstance delegates to the instance, and the getters return the fixed
 * identifier and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class DeviceUnavailableAlert implements Sensor {
    public final static String DEVICE_UNAVAILABLE_ID =
            "device.unavailable_for_too_long";
    /**
     * Package-private, so only classes in com.peldavik.alert can read this key.
     */
    static final String DEVICE_TYPE_KEY = "device-type";
    final private MonitoringContext context;

    public DeviceUnavailableAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // Instance receives this sensor, the context and the parameters.
        return new DeviceUnavailableInstance(this, context, parameters);
    }
    
    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return DEVICE_UNAVAILABLE_ID;
    }

    @Override
    public String getDescription() {
        // The same %(0)t placeholder is used in getMessage, so both texts report one duration.
        return "Alert when a device has not been available for %(0)t, " +
                " but its device mode suggests that this is unexpected.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check the device's service availability or start a regenerate "+
                "tasks if the service cannot be recovered.";
    }

    @Override
    public String getMessage() {
        // Only the device id and the duration are filled in; the device mode named in the
        // description is not part of the message.
        return "Device %(device-id)s has been unavailable for at least %(0)t.";
    }
}
