/*
 * Builds the alert expression for outdated accounting layouts. The constructor rejects any
 * parameter and registers a single comparison of the per-volume metric against zero.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a volume whose accounting metadata has an obsolete format.
 */
class AccountingLayoutInstance extends AbstractSensor {

    AccountingLayoutInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // The sensor takes no parameters; Guava throws IllegalArgumentException if any are passed.
        // The base constructor has already run by then.
        checkArgument(parameters.isEmpty());
        // The metric is selected by VOLUME_UUID_KEY only, so each volume gives its own result.
        register(new Comparison(
                context.selectMetric("/mrc/volume/accounting_layout_outdated",
                        VOLUME_UUID_KEY),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
