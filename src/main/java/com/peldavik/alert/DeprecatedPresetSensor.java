package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reports policy rules that still use a deprecated preset.
 */
public class DeprecatedPresetSensor implements Sensor {
    public static final String IDENTIFIER = "policies.rules_with_deprecated_presets";
    /**
     * The timeout is configurable under the given key and defaults to 3 minutes; how the instance
     * applies it is not shown here.
     */
    static final TimeConstant EXPIRATION_TIMEOUT = new TimeConstant(
            "policies.deprecatedPresetSensorExpirationTimeout", 3, TimeUnit.MINUTES);
    private final MonitoringContext context;

    public DeprecatedPresetSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new DeprecatedPresetInstance(this, context, parameters);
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
        return "Alert when policy rules use a deprecated preset.";
    }

    @Override
public String getSuggestedAction() {
        // %(policy-rule)s and %(preset)s must be supplied by the instance for each alert.
        return "Please update the policy rule with UUID %(policy-rule)s to make it use a different, non-deprecated preset or "
                + "customized policies. The currently used preset with ID %(preset)s will be removed in the future.";
    }

    @Override
public String getMessage() {
        return "Policy rule with UUID %(policy-rule)s uses the deprecated preset with ID %(preset)s.";
    }
}
