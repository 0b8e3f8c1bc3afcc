package com.peldavik.monitoring.monitor;

import com.google.common.collect.ImmutableList;
import com.peldavik.monitoring.alert.AlertManager;

import java.util.Map;

/**
 * Hands the alerts one sensor instance reports on to the alert manager, under the id of the alert
 * they raise.
 */
public class SensorMonitor {

    private final AlertManager alertManager;
    private final String alertId;

    public SensorMonitor(AlertManager alertManager, String alertId) {
        this.alertManager = alertManager;
        this.alertId = alertId;
    }

    public String getAlertId() {
        return alertId;
    }

    /**
     * @param qualifier the tag key the instance's values are qualified by
     * @param alerts every alert that holds now, each a map of its tags; empty when none does
     */
    public void updateAlerts(String qualifier, ImmutableList<Map<String, String>> alerts) {
        // The qualifier is not passed on. The manager tells instances apart by this monitor, so
        // each instance needs its own.
        alertManager.updateAlerts(this, alerts);
    }
}
