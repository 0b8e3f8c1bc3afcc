/*
 * Registers one comparison per device ID: free inodes divided by total inodes, matched when
 * smaller than the single parameter turned from a percentage into a fraction.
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
 * Fires for a device file system with fewer free inodes than the percentage of parameter 0.
 */
class LowInodesInstance extends AbstractSensor {

    LowInodesInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.size() == 1);
        // Dividing by 100 converts the percentage: "10" gives 0.1. So 500 free of 10000 total
        // (0.05) matches, while 2000 of 10000 (0.2) does not.
        register(new Comparison(
                new ArithmeticExpression(
                        context.selectMetric("/device/free_inodes", DEVICE_ID_KEY),
                        context.selectMetric("/device/total_inodes", DEVICE_ID_KEY),
                        ArithmeticOperator.DIVIDE),
                new Constant(Double.parseDouble(parameters.get(0)) / 100),
                ComparisonOperator.SMALLER));
    }
}
