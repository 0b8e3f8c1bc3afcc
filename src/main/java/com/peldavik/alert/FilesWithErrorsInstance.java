/*
 * Builds the alert expression for volumes holding files with errors. The constructor rejects
 * parameters and registers a comparison of the per-volume error-file count against zero.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a volume that has files with errors.
 */
class FilesWithErrorsInstance extends AbstractSensor {

    FilesWithErrorsInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The count is read directly rather than as a change, so the alert holds for as long as
        // any such file remains.
        register(new Comparison(
                context.selectMetric("/registry/volume/file_with_error_count",
                        VOLUME_UUID_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
