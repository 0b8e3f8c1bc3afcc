/*
 * Registers one logical tree that ORs three temperature comparisons (HDD, SSD and NVMe), each
 * selected by device ID and hostname and each against its own parsed limit. The HDD and SSD
 * comparisons are combined on the device ID key, and that result is combined with the NVMe
 * comparison on the same key.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.LogicalCombination;
import com.peldavik.monitoring.query.LogicalOperator;

import java.util.List;

/**
 * Fires for a device whose SMART temperature is above the limit of its type: parameter 0 for HDDs,
 * 1 for SSDs and 2 for NVMe devices, in degrees Celsius. Each type reports its own metric.
 */
class HighTemperatureInstance extends AbstractSensor {

    HighTemperatureInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        // Exactly three limits are required, in the order HDD, SSD, NVMe, and any other count
        // throws IllegalArgumentException.
        checkArgument(parameters.size() == 3);
        // With parameters "50", "60", "70", a device matches if its HDD reading is above 50, its
        // SSD reading above 60 or its NVMe reading above 70. Swapping entries swaps which type
        // gets which limit.
        register(new LogicalCombination(
                new LogicalCombination(
                        new Comparison(
                                context.selectMetric("/device/smart/hdd_temperature", DEVICE_ID_KEY, HOSTNAME_KEY),
                                new Constant(Double.parseDouble(parameters.get(0))),
                                ComparisonOperator.GREATER),
                        new Comparison(
                                context.selectMetric("/device/smart/ssd_temperature", DEVICE_ID_KEY, HOSTNAME_KEY),
                                new Constant(Double.parseDouble(parameters.get(1))),
                                ComparisonOperator.GREATER),
                        DEVICE_ID_KEY, LogicalOperator.OR),
                new Comparison(
                        context.selectMetric("/device/smart/nvme_temperature", DEVICE_ID_KEY, HOSTNAME_KEY),
                        new Constant(Double.parseDouble(parameters.get(2))),
                        ComparisonOperator.GREATER),
                DEVICE_ID_KEY, LogicalOperator.OR));
    }
}
