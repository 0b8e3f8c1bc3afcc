/*
 * Builds the alert expression for clients that failed to open files due to size inconsistencies.
 * It rejects parameters and registers a comparison of the counter's change over a window against
 * zero, per client and host.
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
 * Fires for a client that failed to open a file because of a file size inconsistency within the
 * window.
 */
class FilesizeInconsistencyAlert extends AbstractSensor {

    FilesizeInconsistencyAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        // Any parameter throws IllegalArgumentException.
        Preconditions.checkArgument(parameters.isEmpty());
        // The window is FilesizeInconsistencyAlertType.INCONSISTENT_FILESIZE_WINDOW. Once that
        // window passes without new failures, the change drops back to zero.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric("/client/inconsistent_filesize",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        FilesizeInconsistencyAlertType.INCONSISTENT_FILESIZE_WINDOW),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
