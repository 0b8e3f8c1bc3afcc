/*
 * Alerts on a service only when both conditions hold: its last shared secret renewal is older than
 * the renew threshold, and its renew error count is above zero. Both metrics are selected by
 * hostname and service keys, and the AND groups them by service UUID.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a service that has failed to renew its shared secrets and last renewed them longer ago
 * than the renew threshold.
 */
class SharedSecretOutdatedInstance extends AbstractSensor {

    SharedSecretOutdatedInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // RENEW_THRESHOLD is read in milliseconds once here, so a later change of its system
        // property does not reach a sensor that is already built. An old renewal with zero errors
        // does not fire.
        register(new LogicalCombination(
                new Comparison(
                        new TimestampAge(context.selectMetric(SharedSecretOutdatedAlert.RENEW_PATH, HOSTNAME_AND_SERVICE_KEYS)),
                        new Constant(SharedSecretOutdatedAlert.RENEW_THRESHOLD.getInMs()),
                        ComparisonOperator.GREATER),
                new Comparison(
                        context.selectMetric(SharedSecretOutdatedAlert.RENEW_ERROR_COUNT_PATH, HOSTNAME_AND_SERVICE_KEYS),
                        Constant.ZERO,
                        ComparisonOperator.GREATER),
                SERVICE_UUID_KEY, LogicalOperator.AND));
    }
}
