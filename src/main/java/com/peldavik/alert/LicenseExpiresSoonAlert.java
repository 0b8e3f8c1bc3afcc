/*
 * Sensor definition for the license-expires-soon alert. It builds a
 * LicenseExpiresSoonAlertInstance per argument list, stops instances through their own stop, and
 * returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class LicenseExpiresSoonAlert implements Sensor {

    private final MonitoringContext monitor;

    public LicenseExpiresSoonAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance for each argument list.
        return new LicenseExpiresSoonAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String LICENSE_EXPIRES_SOON_ID = "license.expires_soon";

    @Override
    public String getIdentifier() {
        return LICENSE_EXPIRES_SOON_ID;
    }

    @Override
    public String getDescription() {
        // The description and the message share the %(0)t placeholder rather than a named key.
        return "Alert on licenses only valid for the next %(0)t.";
    }

    @Override
    public String getSuggestedAction() {
        return "Please contact Example Storage via sales@storage-vendor.example to obtain a new evaluation or production license key.";
    }

    @Override
    public String getMessage() {
        return "Your license will expire within %(0)t. "
             + "The system may become read-only when the license has expired.";
    }
}
