/*
 * Describes the alert for data that fails its checksum when read. It has a constant identifier and
 * texts, and a factory that wraps each parameter list in a new CorruptedDataAlert sharing this
 * type's MonitoringContext. Instances are stopped through their own stop method.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class CorruptedDataAlertType implements Sensor {
    /**
     * Package-private, so this value can be read only inside com.peldavik.alert.
     */
    static final double CORRUPTED_DATA_WINDOW = 1800;
    public static final String CORRUPTED_DATA_ID = "client.corrupted_data_received";
    /**
     * Handed unchanged to every CorruptedDataAlert this type creates.
     */
    private final MonitoringContext context;

    public CorruptedDataAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate CorruptedDataAlert per call with the given parameters.
        return new CorruptedDataAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return CORRUPTED_DATA_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when client receives corrupted data for reading " +
                "(invalid checksum).";
    }

    @Override
    public String getSuggestedAction() {
        return "Check your network connections for transmission errors.";
    }

    @Override
    public String getMessage() {
        // The placeholders %(client-uuid)s and %(hostname)s remain in the text as written.
        return "Client %(client-uuid)s on %(hostname)s received corrupted data (invalid " +
                "checksum).";
    }
}
