/*
 * Alerts on each client, keyed by client UUID and hostname, whose timed-out request counter rose
 * within TimedOutRequestsAlert's check interval. It takes no arguments, and the argument list is
 * raw.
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
 * Fires for a client that had requests time out within the last 30 minutes.
 */
class TimedOutRequestsAlertInstance extends AbstractSensor {

    TimedOutRequestsAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                  @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // A counter that went from 12 to 15 within the interval gives a change of 3 and fires. An
        // unchanged counter gives 0 and does not.
        register(new Comparison(
                new ChangeOverPeriod(monitor.selectMetric("/client/rpc/timed_out_requests",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        TimedOutRequestsAlert.CHECK_INTERVAL_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
