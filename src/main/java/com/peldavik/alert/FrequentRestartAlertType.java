/*
 * Describes the frequent-restart alert for clients. It returns the identifier and fixed texts and
 * creates a FrequentRestartAlert for each parameter list, all sharing one MonitoringContext;
 * stopping is forwarded to the instance.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FrequentRestartAlertType implements Sensor {
    public static final String FREQUENT_RESTART_ID = "client.frequent_restart";

    private final MonitoringContext context;

    public FrequentRestartAlertType(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List parameters) {
        // Builds a separate FrequentRestartAlert per call with the given parameters.
        return new FrequentRestartAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FREQUENT_RESTART_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if client frequently restarts.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please check the status of the client.";
    }

    @Override
    public String getMessage() {
        // Besides the client and host tags, the text holds %(0)t, a placeholder keyed by 0 instead
        // of by a tag name; none of them is filled in here.
        return
                "Client %(client-uuid)s on %(hostname)s seems to restart frequently, it does " +
                        "not achieve an uptime over %(0)t.";
    }
}
