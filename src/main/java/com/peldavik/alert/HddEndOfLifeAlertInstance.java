/*
 * Registers one comparison matching each device, selected by device ID and hostname, whose HDD
 * power-on-hours metric exceeds a constant parsed from the single argument.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for an HDD whose SMART power-on hours exceed parameter 0.
 */
class HddEndOfLifeAlertInstance extends AbstractSensor {

    HddEndOfLifeAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                              @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.size() == 1);
        // The element is cast to String, so "40000" becomes 40000.0. A drive at 40001 hours
        // matches, and one at exactly 40000 does not.
        register(new Comparison(
                monitor.selectMetric("/device/smart/hdd_power_on_hours", DEVICE_ID_KEY, HOSTNAME_KEY),
                new Constant(Double.parseDouble((String) argumentList.get(0))),
                ComparisonOperator.GREATER));
    }
}
