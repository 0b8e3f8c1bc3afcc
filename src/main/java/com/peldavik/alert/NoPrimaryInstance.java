package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a volume database that has had no primary replica for longer than the timeout; the time
 * a primary was last seen is reported per database.
 */
class NoPrimaryInstance extends AbstractSensor {

    NoPrimaryInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The age of primary_last_seen grows while no primary is seen, so the alert fires once
        // that age passes NO_PRIMARY_TIMEOUT_MS. A fresh sighting drops the age back below the
        // timeout.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/registry/volume/primary_last_seen", DB_KEY)),
                new Constant(NoPrimarySensor.NO_PRIMARY_TIMEOUT_MS),
                ComparisonOperator.GREATER));
    }
}
