package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the metrics the registry publishes.
 */
public class MonitoringSettings {

    /**
     * How often the volume metrics are published.
     */
    public static final TimeConstant UPDATE_INTERVAL =
            new TimeConstant("monitoring.volumeMetricsUpdateInterval", 1, TimeUnit.MINUTES);
}
