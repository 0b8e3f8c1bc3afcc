/*
 * Registers one comparison per hostname: the change of the kernel problems-signalled metric over a
 * window is compared with zero and matches when greater.
 */
package com.peldavik.alert;

import com.google.common.base.Preconditions;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.ComparisonOperator;
import com.peldavik.monitoring.query.Constant;

import java.util.List;

/**
 * Fires for a host whose kernel signalled problems within the last 5 minutes.
 */
class KernelProblemAlertInstance extends AbstractSensor {

    KernelProblemAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                               @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // The window length comes from KernelProblemAlert.CHECK_INTERVAL_SECONDS, so changing that
        // constant changes this check too. A change of 2 within the window matches, while a change
        // of 0 does not.
        register(new Comparison(
                new ChangeOverPeriod(monitor.selectMetric("/kernel/problems_signaled",
                        HOSTNAME_KEY),
                        KernelProblemAlert.CHECK_INTERVAL_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
