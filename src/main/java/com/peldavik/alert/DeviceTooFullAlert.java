/*
 * Supplies the sensor for DATA devices whose free space fell below a limit. Each createInstance
 * call builds a new DeviceTooFullInstance from the shared MonitoringContext and the given
 * parameters. stopInstance forwards to the instance, and the getters return the fixed identifier
 * and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class DeviceTooFullAlert implements Sensor {
    public final static String DEVICE_TOO_FULL_ID =
            "device.too_full";
    final private MonitoringContext context;

    public DeviceTooFullAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DeviceTooFullInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return DEVICE_TOO_FULL_ID;
    }

    @Override
    public String getDescription() {
        // %(0)b appears here and again in getMessage, so a change to the placeholder's index or
        // type letter has to be made in both strings.
        return "Alert when DATA devices have less than %(0)b free space. "
            + "These devices will not be considered further when placing file data.";
    }

    @Override
    public String getSuggestedAction() {
        return "Make sure the Health Manager's Rebalance policy is enabled, "
            + "the system has enough free space globally, and that individual "
            + "devices are large enough.";
    }

    @Override
    public String getMessage() {
        // The message adds %(hostname)s to the device id and states the same consequence as the
        // description, so both texts describe one behaviour.
        return "Data device %(device-id)s on %(hostname)s has insufficient "
                + "remaining storage space (less than %(0)b), and will no longer "
                + "be considered when placing file data.";
    }
}
