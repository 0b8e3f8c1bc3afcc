/*
 * Sensor definition for the low license quota alert. It builds a LowLicenseQuotaAlertInstance per
 * argument list, stops instances through their own stop, and returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class LowLicenseQuotaAlert implements Sensor {

    private MonitoringContext monitor;

    public LowLicenseQuotaAlert(MonitoringContext monitor) {
        this.monitor = monitor;
    }

    public static final String LOW_LICENSE_QUOTA_ID = "quota.low_on_license_quota";

    @Override
    public String getIdentifier() {
        return LOW_LICENSE_QUOTA_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when usage is close to license capacity limits.";
    }

    @Override
    public String getSuggestedAction() {
        return "Your usage is close to the licensed capacity limits. "
            + "Please make sure that your usage stays within limits in "
            + "order to avoid disruption of writes from applications, "
            + "or acquire an extended license.";
    }

    @Override
    public String getMessage() {
        // The only placeholder is quota-unit.
        return "The system will soon reach its %(quota-unit)s licensed capacity.";
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final List argumentList) {
        // The argument list is passed on unchanged together with this sensor and the monitoring
        // context, creating a new instance per call.
        return new LowLicenseQuotaAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }
}
