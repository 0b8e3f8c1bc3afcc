/*
 * Registers one comparison per service UUID: heap used divided by heap max, matched when greater
 * than the shared threshold from FullJvmHeapAlert.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ArithmeticExpression;
import com.peldavik.monitoring.query.ArithmeticOperator;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service whose used JVM heap is more than the threshold fraction of its maximum heap.
 */
class FullJvmHeapInstance extends AbstractSensor {

    FullJvmHeapInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // No parameters are accepted, and a non-empty list throws IllegalArgumentException.
        checkArgument(parameters.isEmpty());
        // The threshold setting is read once here, so the constant keeps that value for this
        // instance. With a threshold of 0.9, 950 used of 1000 max gives 0.95 and matches.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/service/jvm/heap_used", SERVICE_UUID_KEY),
                        context.selectMetric("/service/jvm/heap_max", SERVICE_UUID_KEY),
                        ArithmeticOperator.DIVIDE),
                new Constant(FullJvmHeapAlert.FULL_JVM_HEAP_THRESHOLD.get()),
                ComparisonOperator.GREATER));
    }
}
