/*
 * Alerts on each NFS gateway, keyed by client UUID and hostname, whose failed virtual IP
 * activation counter rose within VirtualIpActivationFailedAlert's check interval. It takes no
 * arguments, and the argument list is raw.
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
 * Fires for an NFS gateway that failed to activate a virtual IP within the last 5 minutes.
 */
class VirtualIpActivationFailedAlertInstance extends AbstractSensor {

    VirtualIpActivationFailedAlertInstance(final Sensor sensor, final MonitoringContext monitor,
                                           @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, monitor, argumentList);
        Preconditions.checkArgument(argumentList.isEmpty());
        // A counter that went from 2 to 3 within the interval gives a change of 1 and fires. No
        // new failures gives a change of 0 and stays quiet.
        register(new Comparison(
                new ChangeOverPeriod(monitor.selectMetric("/nfs/virtual_ip_activation_failed",
                        CLIENT_UUID_KEY, HOSTNAME_KEY),
                        VirtualIpActivationFailedAlert.CHECK_INTERVAL_SECONDS),
                Constant.ZERO,
                ComparisonOperator.GREATER));
    }
}
