package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.concurrent.TimeUnit;
import java.util.List;

/**
 * Fires for a device that has been offline for more than a day; only offline devices report the
 * time they went offline.
 */
class DeviceOfflineInstance extends AbstractSensor {

    /**
     * TimeUnit.DAYS.toMillis(1) is 86,400,000 ms.
     */
    private static final long OFFLINE_TOO_LONG_MS = TimeUnit.DAYS.toMillis(1);

    DeviceOfflineInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // Strictly greater, so a device offline for exactly 86,400,000 ms does not fire yet.
        // Devices without the metric never fire.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/device/offline_since", DEVICE_ID_KEY)),
                new Constant(OFFLINE_TOO_LONG_MS),
                ComparisonOperator.GREATER));
    }
}
