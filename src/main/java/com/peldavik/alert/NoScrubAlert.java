package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a volume whose last finished scrub, in milliseconds, is older than the time span of
 * parameter 0; a volume never scrubbed has 0.
 */
class NoScrubAlert extends AbstractSensor {

    NoScrubAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        Preconditions.checkArgument(parameters.size() == 1);
        // A never-scrubbed volume has timestamp 0. Its age is the whole time since the epoch, so
        // it exceeds any shorter span and fires.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/registry/volume/last_scrub", VOLUME_UUID_KEY)),
                new Constant(Double.parseDouble((String) parameters.get(0))),
                ComparisonOperator.GREATER));
    }
}
