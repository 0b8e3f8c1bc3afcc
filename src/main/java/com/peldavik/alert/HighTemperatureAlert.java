/*
 * Supplies the sensor for devices whose SMART data reports high temperature. It holds three
 * configurable temperature limits, one each for HDD, SSD and NVMe devices. Each createInstance
 * call builds a new HighTemperatureInstance from the shared MonitoringContext and the given
 * parameters, and stopInstance forwards to it; the getters return the fixed identifier and text
 * templates.
 */
package com.peldavik.alert;

import com.peldavik.constants.LongConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class HighTemperatureAlert implements Sensor {
    /**
     * Limit in degrees Celsius for HDDs, with key "device.smart.maxDeviceTemperatureCelsiusHdd"
     * and default 50; it is public, so code outside the class can read it.
     */
    public final static LongConstant MAX_HDD_TEMPERATURE_CELSIUS =
            new LongConstant("device.smart.maxDeviceTemperatureCelsiusHdd", 50);

    /**
     * Limit for SSDs with default 71, kept as a separate key from the NVMe limit so the two can be
     * set apart even though their defaults match.
     */
    public final static LongConstant MAX_SSD_TEMPERATURE_CELSIUS =
            new LongConstant("device.smart.maxDeviceTemperatureCelsiusSsd", 71);

    /**
     * Limit for NVMe devices with default 71; the description's %(2)d slot is the one labelled for
     * NVMe.
     */
    public final static LongConstant MAX_NVME_TEMPERATURE_CELSIUS =
            new LongConstant("device.smart.maxDeviceTemperatureCelsiusNvme", 71);

    public final static String HIGH_TEMPERATURE_ID =
            "device.high_temperature";
    final private MonitoringContext context;

    public HighTemperatureAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new HighTemperatureInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return HIGH_TEMPERATURE_ID;
    }

    @Override
    public String getDescription() {
        // %(0)d, %(1)d and %(2)d must follow the order HDD, SSD, NVMe; a missing space before
        // "(more" runs the words together.
        return "Alert when SMART reports unusually high temperature" +
                "(more than %(0)d °C for HDDs, %(1)d °C for SSDs, " +
                "%(2)d °C for NVMEs) for a device.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check server hardware and cooling infrastructure.";
    }

    @Override
    public String getMessage() {
        // The message names only the device and its host; neither the measured temperature nor the
        // limit appears in it.
        return "Device %(device-id)s on %(hostname)s SMART values" +
                " indicate high temperature.";
    }
}
