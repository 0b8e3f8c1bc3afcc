package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on services that are low on free logging space.
 */
public class FreeSpaceSensor implements Sensor {
    public static  final String IDENTIFIER = "service.free_space";

    private final MonitoringContext context;

    public FreeSpaceSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // The instance created is the logging-specific variant.
        return new LoggingFreeSpaceInstance(this, context, parameters);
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
        // The %(0)b placeholder takes the first parameter; the b suffix differs from the s used in
        // other templates.
        return "Alert when a service has less than %(0)b of free space for logging";
    }

    @Override
public String getSuggestedAction() {
        return "Make sure that the logging partition at %(hostname)s has enough free space. If you still "
                + "log to /var/log/peldavik/.., consider only logging to journald by removing "
                + "'logging.file_name=...' from all service configs.";
    }

    @Override
public String getMessage() {
        return "Service %(service-uuid)s has insufficient free space for logging";
    }
}
