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
 * Fires when the release date of the installed release, which the registry reports, is more than
 * about five months ago.
 */
class OldReleaseInstance extends AbstractSensor {

    /**
     * Five 30-day months: 150 days, or 12,960,000,000 ms.
     */
    private static final long MAX_RELEASE_AGE_MS = TimeUnit.DAYS.toMillis(5 * 30);

    OldReleaseInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // GREATER is strict, so a release exactly 150 days old does not fire yet.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/licensing/release_date")),
                new Constant(MAX_RELEASE_AGE_MS),
                ComparisonOperator.GREATER));
    }
}
