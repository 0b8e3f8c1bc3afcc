/*
 * Builds the alert expression for conflicting parallel writes to erasure coded files. The
 * constructor rejects parameters and registers a comparison of the conflicting-writes counter's
 * change over a window against zero.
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
 * Fires for a client that saw I/O errors from conflicting parallel writes to erasure coded files
 * within the window.
 */
class ConflictingEcWritesAlert extends AbstractSensor {

    ConflictingEcWritesAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        // The alert takes no parameters; supplying one throws IllegalArgumentException.
        Preconditions.checkArgument(parameters.isEmpty());
        // The window is ConflictingEcWritesAlertType.CONFLICTING_EC_WRITES_WINDOW. Growth of the
        // per-client, per-host counter within it is what raises the alert.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/erasure_coding/conflicting_writes",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        ConflictingEcWritesAlertType.CONFLICTING_EC_WRITES_WINDOW),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
