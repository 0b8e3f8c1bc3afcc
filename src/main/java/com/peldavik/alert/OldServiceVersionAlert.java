/*
 * Supplies the sensor for services whose release is older than the registry's. Each createInstance
 * call builds a new OldServiceVersionInstance from the shared MonitoringContext and the given
 * parameters. stopInstance forwards to the instance, and the getters return the fixed identifier
 * and text.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/* Add host name to notification */
public class OldServiceVersionAlert implements Sensor {
    public static final String OLD_SERVICE_VERSION_ID =
            "service.old_version";
    final private MonitoringContext context;

    public OldServiceVersionAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OldServiceVersionInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return OLD_SERVICE_VERSION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a service release version is older than the " +
                "registry's version.";
    }

    @Override
    public String getSuggestedAction() {
        return "Update service.";
    }

    @Override
    public String getMessage() {
        // The registry version in parentheses is literal text, not a placeholder, so the message
        // shows that fixed text whatever the registry runs; changing it means editing this string.
        return "Release version of service %(service-uuid)s is older than the " +
                "registry version (4.7 (81a37cc288d)" +
                ").";
    }
}
