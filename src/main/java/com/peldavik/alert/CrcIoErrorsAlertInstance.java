/*
 * Builds the alert expression for device CRC, I/O and corruption errors. A fixed 30-minute window
 * is held in a constant, and the constructor registers a comparison of the error counter's change
 * over that window against zero.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a device that reported CRC or I/O errors or corrupted on-disk data within the last 30
 * minutes.
 */
class CrcIoErrorsAlertInstance extends AbstractSensor {

    /**
     * 30 * 60.0 = 1800.0 seconds. It is a double so it can be passed straight to ChangeOverPeriod.
     */
    private static final double WINDOW_SECONDS = 30 * 60.0;

    CrcIoErrorsAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                             @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // Keyed by device id and hostname, so each device on each host is checked separately
        // within the 1800-second window.
        register(new Comparison(
                new ChangeOverPeriod(monitor.selectMetric("/device/crc_or_io_errors",
                        DEVICE_ID_KEY, HOSTNAME_KEY),
                        WINDOW_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
