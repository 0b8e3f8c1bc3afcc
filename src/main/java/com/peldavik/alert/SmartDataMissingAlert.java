/*
 * Supplies the sensor for hosts where some devices have no SMART health data. Each createInstance
 * call builds a new SmartDataMissingInstance from the shared MonitoringContext and the caller's
 * parameters. stopInstance forwards to the instance, and the getters return the fixed identifier
 * and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class SmartDataMissingAlert implements Sensor {
    public final static String SMART_DATA_MISSING_ID =
            "device.devices_without_smart_data";
    /**
     * Declared with the modifiers in the order private final, unlike the other sensors; the order
     * has no effect on behaviour.
     */
    private final MonitoringContext context;

    public SmartDataMissingAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new SmartDataMissingInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return SMART_DATA_MISSING_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when devices don't have SMART health monitoring data.";
    }

    @Override
    public String getSuggestedAction() {
        // The suggested action gives two possible causes, controller limits and logical volumes,
        // and names smartctl as the tool that has to return data.
        return "Check the service logs and fix the host setup so that smartctl "
                + "reports health data for all Peldavik devices. "
                + "The problem may be due to a disk controller with "
                + "insufficient functionality, or due to the "
                + "use of logical volumes instead of raw block devices.";
    }

    @Override
    public String getMessage() {
        // The message names the service and host but not which devices lack data, since the text
        // has no device placeholder.
        return "Service %(service-uuid)s on %(hostname)s is unable to acquire "
                + "SMART health data for some devices. The Health Manager will be "
                + "unable to assess the health of these devices, and may "
                + "be not be able to regenerate the data redundancy in time.";
    }
}
