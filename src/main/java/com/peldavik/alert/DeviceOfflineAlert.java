/*
 * Supplies the sensor for devices left offline. Each createInstance call builds a new
 * DeviceOfflineInstance from the shared MonitoringContext and the given parameters. stopInstance
 * delegates to the instance's own stop, and the getters return the fixed identifier and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alert on devices that have been offline, as they are unused capacity.
 */
public class DeviceOfflineAlert implements Sensor {
    public final static String DEVICE_OFFLINE_ID =
	"device.offline_for_too_long";
    final private MonitoringContext context;

    public DeviceOfflineAlert(MonitoringContext context) {
	this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
	return new DeviceOfflineInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
	instance.stop();
    }

    @Override
    public String getIdentifier() {
	return DEVICE_OFFLINE_ID;
    }

    @Override
    public String getDescription() {
	// This has no placeholders, so the description reads the same whatever parameters an instance
	// was created with.
	return "Alert on devices that have been offline, as they are unused capacity.";
    }

    @Override
    public String getSuggestedAction() {
	return "Set the device to ONLINE.";
    }

    @Override
    public String getMessage() {
	// Only the device id is filled in; the text gives no duration for "a while".
	return "Device %(device-id)s has been offline for a while.";
    }
}
