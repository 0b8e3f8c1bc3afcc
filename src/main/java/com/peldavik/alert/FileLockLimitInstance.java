/*
 * Builds the alert expression for data services that reached a file's lock limit. It rejects
 * parameters and registers a comparison of the limit-reached counter's change over the lock check
 * period against zero.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a data service that reached the lock limit of a file within the lock check period.
 */
class FileLockLimitInstance extends AbstractSensor {

    FileLockLimitInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Any parameter throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // Both the path and the period come from FileLockLimitAlert, so the window stays aligned
        // with the lock check period defined there. Each service is compared separately.
        register(new Comparison(
                new ChangeOverPeriod(context.selectMetric(FileLockLimitAlert.LOCK_LIMIT_REACHED_PATH,
                        SERVICE_UUID_KEY),
                        FileLockLimitAlert.LOCK_CHECK_PERIOD_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
