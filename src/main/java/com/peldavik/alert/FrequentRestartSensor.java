package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on services that restart more often than the instance allows.
 */
public class FrequentRestartSensor implements Sensor {
    public static final String IDENTIFIER = "service.frequent_restart";

    private final MonitoringContext context;

    public FrequentRestartSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FrequentRestartInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when frequent service restarts occur.";
    }

    @Override
public String getSuggestedAction() {
        return "Please check the status of the service.";
    }

    @Override
public String getMessage() {
        // %(0)t takes the first parameter; the t suffix differs from the s used in other
        // templates.
        return "Service %(service-uuid)s on %(hostname)s seems to restart frequently, it does not achieve "
                + "an uptime over %(0)t.";
    }
}
