package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Reports a license quota that has been exceeded; %(quota-unit)s names which one.
 */
public class OutOfLicenseQuotaSensor implements Sensor {
    public static final String IDENTIFIER = "quota.out_of_license_quota";

    private final MonitoringContext context;

    public OutOfLicenseQuotaSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when a license quota is exceeded.";
    }

    @Override
public String getSuggestedAction() {
        return "Your usage exceeds the licensed capacity limits as indicated by your license key. "
                + "Please contact the Peldavik sales team (sales@vendor.example) to extend your license limits "
                + " or reduce your usage.";
    }

    @Override
public String getMessage() {
        return "The system is out of %(quota-unit)s.";
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OutOfLicenseQuotaInstance(this, context, parameters);
    }

    @Override
public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
