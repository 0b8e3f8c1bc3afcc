/*
 * Registers one comparison of the locked key store replicas metric, selected without grouping
 * keys, against zero, matching when the count is greater.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a cluster with encryption enabled where some key store replicas are locked.
 */
class KeystoreReplicasLockedAlertInstance extends AbstractSensor {

    KeystoreReplicasLockedAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                        @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        // No arguments are accepted, and a non-empty list throws IllegalArgumentException. A count
        // of 0 never matches, while 1 or more does.
        Preconditions.checkArgument(argumentList.isEmpty());
        register(new Comparison(
                monitor.selectMetric("/keystore/locked_replicas"),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
