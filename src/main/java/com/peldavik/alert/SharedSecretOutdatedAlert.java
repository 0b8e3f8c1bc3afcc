/*
 * Supplies the sensor for services that cannot fetch shared secrets from the primary Registry.
 * Each createInstance call builds a new SharedSecretOutdatedInstance from the shared
 * MonitoringContext and the given parameters, and stopInstance delegates to that instance. The
 * class also holds a configurable renewal threshold and two status path constants. The getters
 * return the fixed identifier and text.
 */
package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SharedSecretOutdatedAlert implements Sensor {

    public final static String SHARED_SECRET_OUTDATED_ID =
            "service.shared_secret_outdated";

    /**
     * Configurable time with key "monitoring.service.sharedSecretOutdatedThreshold" and a default
     * of 6 hours; it is package-private, so classes in com.peldavik.alert can read it.
     */
    static final TimeConstant RENEW_THRESHOLD = new TimeConstant(
            "monitoring.service.sharedSecretOutdatedThreshold",
            6, TimeUnit.HOURS);

    final private MonitoringContext context;
    /**
     * Status path holding the renew error count; never read in this class.
     */
    final static String RENEW_ERROR_COUNT_PATH =
            "/shared_secret/renew_error_count";
    /**
     * Status path for secret renewal; also unread here.
     */
    final static String RENEW_PATH =
            "/shared_secret/renew";

    public SharedSecretOutdatedAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // The instance receives only the sensor, context and parameters; it reads the paths above.
        return new SharedSecretOutdatedInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return SHARED_SECRET_OUTDATED_ID;
    }

    @Override
    public String getDescription() {
        // The description has no placeholders, and the 6-hour threshold is not part of its text.
        return "Alert when a service cannot obtain essential credentials "
                + "from the primary Registry.";
    }

    @Override
    public String getSuggestedAction() {
        return "Check whether there is a primary Registry available and "
                + "accessible by all Metadata and Data services.";
    }

    @Override
    public String getMessage() {
        // The message names the service and its host, and repeats the check from
        // getSuggestedAction so it can be acted on without the action text.
        return "Service %(service-uuid)s on %(hostname)s is incapable of "
                + "retrieving shared secrets from the primary Registry. Please "
                + "make sure that there is a primary Registry available "
                + "and the service can connect to it without error.";
    }
}
