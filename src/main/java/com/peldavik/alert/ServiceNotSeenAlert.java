/*
 * Supplies the sensor for services that have not been seen for too long. Each createInstance call
 * builds a new ServiceNotSeenInstance from the shared MonitoringContext and the given parameters,
 * and stopInstance forwards to it. Besides the fixed text, the class holds a configurable uptime
 * hysteresis constant.
 */
package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceNotSeenAlert implements Sensor {
    public final static String SERVICE_NOT_SEEN_ID =
            "service.not_seen_for_long";
    final private MonitoringContext context;
    /**
     * Configurable time with key "sensor.service.not_seen_for_long.uptime_hysteresis" and a
     * default of 5 minutes; it is package-private, so classes in com.peldavik.alert can read it.
     */
    static final TimeConstant UPTIME_HYSTERESIS = new TimeConstant(
            "sensor.service.not_seen_for_long.uptime_hysteresis",
            5, TimeUnit.MINUTES);

    public ServiceNotSeenAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new ServiceNotSeenInstance(this, context, parameters);
    }
    
    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return SERVICE_NOT_SEEN_ID;
    }

    @Override
    public String getDescription() {
        // The same %(0)t placeholder is used in getMessage, so the description and the message
        // state one duration.
        return "Alert when a service has not been seen for %(0)t.";
    }

    @Override
    public String getSuggestedAction() {
        return "Wait for the service to be deregistered automatically, or " +
                "deregister the service in the Services tab.";
    }

    @Override
    public String getMessage() {
        return "Service %(service-uuid)s has not been seen for at least %(0)t.";
    }
}
