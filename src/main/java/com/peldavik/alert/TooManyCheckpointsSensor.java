package com.peldavik.alert;

import com.peldavik.base.metrics.MetricRegistry;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.proto.Metrics;

import java.util.List;

/**
 * Watches the scheduled-checkpoints metric per database and device.
 */
public class TooManyCheckpointsSensor implements Sensor {
    public static final String IDENTIFIER = "volume.has_too_many_checkpoint_scheduled";
    /**
     * METRIC is shared by the sensor and, through getValueType, by anything that needs to read its
     * values with the right type.
     */
    static final Metric METRIC = MetricRegistry.CHECKPOINTS_SCHEDULED;

    private final MonitoringContext context;

    public TooManyCheckpointsSensor(MonitoringContext context) {
        this.context = context;
    }

    /**
     * Static, so callers can learn the metric value type without a sensor instance.
     */
    public static Metrics.MetricDescription.ValueType getValueType() {
        return METRIC.getDescription().getValueType();
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new TooManyCheckpointsInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public String getDescription() {
        return "Alert on volumes with too many checkpoint creations enqueued.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please check if the volume and/or device is under exceptionally high load"
                + " right now and try to reduce it. If not possible, consider splitting the"
                + " volume to distribute the load over multiple metadata devices. Add more of"
                + " the latter if need be.";
    }

    @Override
    public String getMessage() {
        // %(db)s and %(device-id)s match DEVICE_AND_DB_KEYS in SensorInstance.
        return "The database %(db)s on device %(device-id)s has more than a single checkpoint"
                + " creation scheduled. The database and/or device might be under too high load"
                + " which can lead to availability issues if kept up.";
    }
}
