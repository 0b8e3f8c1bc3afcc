/*
 * Builds the alert expression for file descriptor use. It divides open by maximum descriptors per
 * service and compares the ratio with parameter 0 converted from a percentage to a fraction.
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
 * Fires for a service that uses more than the percentage of parameter 0 of its file descriptors.
 */
class FileDescriptorInstance extends AbstractSensor {

    FileDescriptorInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly one parameter is required; zero or two throw IllegalArgumentException.
        checkArgument(parameters.size() == 1);
        // Dividing the parameter by 100 puts it on the same scale as the ratio. With parameter
        // "90" the constant is 0.9, and a service with 950 of 1000 descriptors open gives 0.95,
        // which is greater and raises the alert. A non-numeric parameter makes parseDouble throw
        // NumberFormatException.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/service/open_file_descriptors", SERVICE_UUID_KEY),
                        context.selectMetric("/service/max_file_descriptors", SERVICE_UUID_KEY),
                        ArithmeticOperator.DIVIDE),
                new Constant(Double.parseDouble(parameters.get(0)) / 100),
                ComparisonOperator.GREATER));
    }
}
