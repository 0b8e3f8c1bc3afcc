package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * Fires when the license in force, whose expiry time the registry reports, expires within the time
 * span of parameter 0: the age of the expiry time is then above minus that span. An expired license
 * fires too.
 */
class LicenseExpiresSoonAlertInstance extends AbstractSensor {

    LicenseExpiresSoonAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                    @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.size() == 1);
        // With span S the constant is -S. With S of 7 days, an expiry 3 days ahead has age -3
        // days, which is greater than -7 days, so it fires; an expiry 10 days ahead does not.
        register(new Comparison(
                new TimestampAge(monitor.selectMetric("/license/expiry")),
                new Constant(-Double.parseDouble((String) argumentList.get(0))),
                ComparisonOperator.GREATER));
    }
}
