/*
 * Registers one comparison per host and service, via HOSTNAME_AND_SERVICE_KEYS, of the reported
 * Java version against the recommended version from OldJavaVersionAlert, matching when smaller.
 */
package com.peldavik.alert;

import static com.google.common.base.Preconditions.checkArgument;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a service whose Java feature version is older than the recommended one.
 */
class OldJavaVersionInstance extends AbstractSensor {

    OldJavaVersionInstance(Sensor sensor, MonitoringContext context, List<String> parameters) {
        super(sensor, context, parameters);
        checkArgument(parameters.isEmpty());
        // The recommended version is a String parsed once at construction, so it must be numeric
        // text or NumberFormatException is thrown here. With "17", a reported 11 matches and 17
        // does not.
        register(new Comparison(
                context.selectMetric("/service/java_version", HOSTNAME_AND_SERVICE_KEYS),
                new Constant(Double.parseDouble(OldJavaVersionAlert.RECOMMENDED_JAVA_VERSION)),
                ComparisonOperator.SMALLER));
    }
}
