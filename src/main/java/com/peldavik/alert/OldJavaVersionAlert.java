/*
 * Supplies the sensor for services not running on the recommended Java release. A single version
 * constant is built into both the suggested action and the message. Each createInstance call
 * builds a new OldJavaVersionInstance from the shared MonitoringContext and the given parameters,
 * and stopInstance delegates to that instance.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class OldJavaVersionAlert implements Sensor {
    public static final String OLD_JAVA_VERSION_ID =
            "service.old_java_version";
    /**
     * This is a compile-time constant, so the concatenations in getSuggestedAction and getMessage
     * are folded into single strings. Other classes that read it get the value compiled into them
     * and must be rebuilt to see a change.
     */
    final static String RECOMMENDED_JAVA_VERSION = "21";
    final private MonitoringContext context;

    public OldJavaVersionAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public String getIdentifier() {
        return OLD_JAVA_VERSION_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if service is not running on a recommended Java " +
                "version.";
    }

    @Override
    public String getSuggestedAction() {
        return "Install Java " + RECOMMENDED_JAVA_VERSION + " on the " +
                "reported host and set JAVA_HOME/alternatives appropriately. " +
                "Then restart the service.";
    }

    @Override
    public String getMessage() {
        // The running Java version is not a placeholder, so the message names only the recommended
        // release, not the one found.
        return "Service %(service-uuid)s on %(hostname)s is running on an " +
                "older Java version. Peldavik recommends using Java " +
                RECOMMENDED_JAVA_VERSION + " for optimal performance and " +
                "compatibility.";

    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OldJavaVersionInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
