/*
 * Sensor definition for the HDD end-of-life alert. It builds an HddEndOfLifeAlertInstance per
 * argument list, stops instances through their own stop, and supplies identifier and texts. It
 * also holds a named long constant for the power-on-hours limit.
 */
package com.peldavik.alert;

import com.peldavik.constants.LongConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class HddEndOfLifeAlert implements Sensor {

    private final MonitoringContext monitor;

    public HddEndOfLifeAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance for each argument list.
        return new HddEndOfLifeAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 4 * 365 is the int 1460, and multiplying by 24L gives the long 35040 hours, which is 1460
     * days.
     */
    public static final LongConstant HDD_POWER_ON_HOURS_OLD_THRESHOLD
        = new LongConstant("device.hddPowerOnHoursIsOld", 4 * 365 * 24L);

    public static final String HDD_END_OF_LIFE_ID = "device.hddReachesEndOfLife";

    @Override
    public String getIdentifier() {
        return HDD_END_OF_LIFE_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when HDDs where SMART power-on hours indicate a device that"
            + " reaches end-of-life (more than %(0)s hours).";
    }

    @Override
    public String getSuggestedAction() {
        return "Plan to replace the HDD in due time.";
    }

    @Override
    public String getMessage() {
        // The message uses the device-id and hostname placeholders.
        return "The HDD %(device-id)s on %(hostname)s power-on-hours from SMART"
            + " indicate that the device is reaching its expected life time, which"
            + " is typically around 5 years. While some models may last longer, the"
            + " sharply decreasing MTBF towards the end of life may eventually lead"
            + " to data loss.";
    }

}
