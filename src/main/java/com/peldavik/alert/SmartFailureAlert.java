/*
 * Supplies the sensor for devices whose SMART values point to disk failure. Each createInstance
 * call builds a new SmartFailureInstance from the shared MonitoringContext and the given
 * parameters, and stopInstance delegates to it. getMessage builds part of its text from
 * SmartFailureInstance's MONITORED_ATTRIBUTES array.
 */
package com.peldavik.alert;

import com.google.common.base.Joiner;
import com.peldavik.constants.LongConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class SmartFailureAlert implements Sensor {
    public final static String SMART_FAILURE_ID =
            "device.smart_indicates_failure";
    /**
     * Configurable count with key "device.smart.numIndicatorsThreshold" and default 1; it is
     * public, so code outside the class can read it.
     */
    public final static LongConstant INDICATORS_THRESHOLD =
            new LongConstant("device.smart.numIndicatorsThreshold", 1);
    final private MonitoringContext context;

    public SmartFailureAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new SmartFailureInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return SMART_FAILURE_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when SMART values indicate a disk failure on a device.";
    }

    @Override
    public String getSuggestedAction() {
        return "Drain or regenerate and replace drive.";
    }

    @Override
    public String getMessage() {
        // The message is rebuilt on each call from MONITORED_ATTRIBUTES: its length fills the "/
        // N" part and Guava's Joiner lists the names joined by ", ". For example, two attributes A
        // and B would give "At least %(0)s / 2 attribute(s) >= 1.0. (Monitored attributes: A, B)".
        // Joiner throws on a null element.
        return "Device %(device-id)s on %(hostname)s SMART "
                + "values indicate disk failure."
                + " At least %(0)s / "
                + SmartFailureInstance.MONITORED_ATTRIBUTES.length + " attribute(s) >= "
                + "1.0"
                + ". (Monitored attributes: "
                + Joiner.on(", ").join(SmartFailureInstance.MONITORED_ATTRIBUTES)
                + ")";
    }
}
