package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on database replicas that were quarantined during initialization.
 */
public class DbBadStateSensor implements Sensor {
    public static final String IDENTIFIER = "db.bad_state";

    private final MonitoringContext context;

    public DbBadStateSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DbBadStateInstance(this, context, parameters);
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
        return "Alert when volume or registry database replicas have been quarantined.";
    }

    @Override
public String getSuggestedAction() {
        return "Restart the service %(service-uuid)s on host %(hostname)s.  If the problem "
                + "persists, please contact the Peldavik support.";
    }

    @Override
public String getMessage() {
        // Needs db, device-id, hostname and service-uuid values from each alert.
        return "Database %(db)s on device %(device-id)s, which is mounted on %(hostname)s by service"
                + " %(service-uuid)s has been quarantined after an error during initialization and needs"
                + " manual intervention.";
    }
}
