package com.peldavik.monitoring.rules;

import com.peldavik.alert.ConfigurableAlert;
import com.peldavik.alert.Sensor;
import com.peldavik.alert.SensorInstance;
import com.peldavik.constants.TimeConstant;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.monitoring.alert.AlertConditionType;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.proto.RPC;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Runs the rules: each checks a condition over one metric and raises the alert it names while the
 * condition holds.
 */
public class RuleEngine {

    public static final TimeConstant DEFAULT_INTERVAL =
            new TimeConstant("monitoring.rules.defaultInterval", 60, TimeUnit.SECONDS);

    private final AlertManager alertManager;
    private final Map<String, SensorInstance> rules = new ConcurrentHashMap<>();

    public RuleEngine(AlertManager alertManager) {
        this.alertManager = alertManager;
    }

    /**
     * Starts a check of the condition over the metric counterId that raises the alert alertId,
     * which must be added already. Rates are taken over intervalS seconds.
     */
    public void addRule(AlertConditionType conditionType, long intervalS, String ruleName, String alertId,
                        List<String> parameters, String counterId) throws ErrorResponseException {
        // Rule names are unique. A second rule with the same name fails before the alert is looked
        // up or any instance starts.
        if (rules.containsKey(ruleName)) {
            throw new ErrorResponseException(RPC.ErrorType.INVALID_ARGUMENTS, "Rule %s exists already", ruleName);
        }
        // The new check copies its description, suggested action and message from this alert.
        Sensor alert = alertManager.getSensor(alertId);
        ConfigurableAlert check = new ConfigurableAlert(alertManager.getContext(), ruleName,
                alert.getDescription(), alert.getSuggestedAction(), alert.getMessage(),
                (monitor, path, arguments) -> conditionType.createExpression(monitor, path, arguments, intervalS),
                counterId, parameters.toArray(new String[0]));
        // The rule is recorded only after its instance has started, so a failure in startInstance
        // leaves no entry.
        rules.put(ruleName, alertManager.startInstance(check, alertId, parameters));
    }

    public Map<String, SensorInstance> getRules() {
        // This is a read-only view of the live map. It shows rules added later but cannot be
        // changed through it.
        return Collections.unmodifiableMap(rules);
    }
}
