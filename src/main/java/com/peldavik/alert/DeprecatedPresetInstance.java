package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires for a policy rule that used a deprecated preset within the expiration timeout; the policy
 * engine reports the time of the last use.
 */
class DeprecatedPresetInstance extends AbstractSensor {

    DeprecatedPresetInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // No parameters are accepted; any entry throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // The comparison is inverted: it fires while the last use is younger than
        // EXPIRATION_TIMEOUT. It stops once the age reaches the timeout.
        register(new Comparison(
                new TimestampAge(context.selectMetric("/policy_engine/deprecated_preset_used", "policy-rule", "preset")),
                new Constant(DeprecatedPresetSensor.EXPIRATION_TIMEOUT.getInMs()),
                ComparisonOperator.SMALLER));
    }
}
