package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a cluster whose replicated files with automatic redundancy cannot be stored redundantly
 * on HDDs.
 */
class HddRedundancyAlert extends AbstractSensor {

    HddRedundancyAlert(Sensor sensor, MonitoringContext context, List parameters) {
        super(sensor, context, parameters);
        Preconditions.checkArgument(parameters.isEmpty());
        // Selected without keys, so there is one value for the cluster. Any value above zero
        // fires.
        register(new Comparison(
                context.selectMetric("/policies/auto_redundancy/hdd_not_redundant"),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
