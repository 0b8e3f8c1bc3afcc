package com.peldavik.alert;

import com.google.common.collect.ImmutableList;
import com.peldavik.monitoring.monitor.SensorMonitor;
import com.peldavik.proto.AUTOMATION;

import java.util.List;
import java.util.Map;

/**
 * One running check created by a Sensor. Subclasses supply the values, alerts and lifecycle, while
 * this base class carries the parameters and the shared placeholder keys.
 */
public abstract class SensorInstance {
    /**
     * These keys match the %(name)s placeholders in the sensor message templates, so renaming one
     * breaks the substitution in every template that uses it.
     */
    protected static final String CLIENT_UUID_KEY = "client-uuid";
    protected static final String VOLUME_UUID_KEY = "volume-uuid";
    protected static final String SERVICE_UUID_KEY = "service-uuid";
    protected static final String DEVICE_ID_KEY = "device-id";
    protected static final String HOSTNAME_KEY = "hostname";
    protected static final String DB_KEY = "db";
    protected static final String INTERFACE_KEY = "interface";
    protected static final String EXTERNAL_LOCATION_ID_KEY = "external-location-id";
    protected static final String[] HOSTNAME_AND_SERVICE_KEYS = { HOSTNAME_KEY, SERVICE_UUID_KEY };
    protected static final String[] DEVICE_AND_DB_KEYS = { DEVICE_ID_KEY, DB_KEY };

    protected final Sensor sensor;

    /**
     * Stays null until setMonitor is called, so subclasses must not assume a monitor exists right
     * after construction.
     */
    protected SensorMonitor alertListener = null;

    // sensor parameters, reported in the sensor descriptor
    private final List<String> parameters;

    protected SensorInstance(Sensor sensor, List<String> parameters) {
        this.sensor = sensor;
        this.parameters = parameters;
    }

    public void setMonitor(SensorMonitor monitor) {
        this.alertListener = monitor;
    }

    public abstract void stop();

    public Sensor getSensor() {
        return sensor;
    }

    public abstract void reset();

    public abstract void setEnabled(boolean enabled);

    public abstract Map<String, String> getValues();

    public abstract ImmutableList<Object> getAlerts();

    public List<String> getParameters() {
        return parameters;
    }

    public abstract void appendTo(StringBuilder builder);

    /**
     * Descriptor text comes from the sensor, not the instance, so every instance of one sensor
     * reports the same description, message and action; only the parameters differ.
     */
    public AUTOMATION.SensorDescriptor toDescriptor() {
        return AUTOMATION.SensorDescriptor.newBuilder()
                .setSensorIdentifier(getSensor().getIdentifier())
                .addAllSensorParameters(getParameters())
                .setSensorDescription(getSensor().getDescription())
                .setSensorMessage(getSensor().getMessage())
                .setSensorSuggestedAction(getSensor().getSuggestedAction())
                .build();
    }
}
