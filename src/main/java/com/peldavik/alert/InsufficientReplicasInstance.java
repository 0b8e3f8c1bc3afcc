/*
 * Registers one comparison between two metrics keyed by the database key: the replica count
 * reported per volume database and the replication factor configured for it.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;

import java.util.List;

/**
 * Fires for a volume database whose replica count differs from the replication factor of its
 * configuration.
 */
class InsufficientReplicasInstance extends AbstractSensor {

    InsufficientReplicasInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // NOT_EQUAL matches in both directions, so 2 replicas against a factor of 3 match, and so
        // do 4.
        register(new Comparison(
                context.selectMetric("/mrc/volume/replica_count", DB_KEY),
                context.selectMetric("/registry/volume/replication_factor", DB_KEY),
                ComparisonOperator.NOT_EQUAL));
    }
}
