package com.peldavik.alerts;

import com.peldavik.monitoring.alert.AlertConditionType;
import com.peldavik.monitoring.rules.Severity;

import java.util.List;

/**
 * One built-in alert and the rule that raises it: the condition over the metric counterId, with
 * the thresholds in parameters (null when it takes none).
 */
class AlertDefinition {
    final boolean enabled;
    final Severity severity;
    final String id;
    final String description;
    final String solution;
    final String message;
    final AlertConditionType conditionType;
    /**
     * Null when the alert takes no thresholds; read with a null check.
     */
    final List<String> parameters;
    final String counterId;
    /**
     * The tag keys the alert is reported by.
     */
    final String[] categories;

    /**
     * Passes null for parameters, so alerts without thresholds carry a null list, not an empty
     * one.
     */
    AlertDefinition(boolean enabled, Severity severity, String id, String description, String solution,
                    String message, AlertConditionType conditionType, String counterId, String... categories) {
        this(enabled, severity, id, description, solution, message, conditionType, null, counterId, categories);
    }

    AlertDefinition(boolean enabled, Severity severity, String id, String description, String solution,
                    String message, AlertConditionType conditionType, List<String> parameters,
                    String counterId, String... categories) {
        this.enabled = enabled;
        this.severity = severity;
        this.id = id;
        this.description = description;
        this.solution = solution;
        this.message = message;
        this.conditionType = conditionType;
        this.parameters = parameters;
        this.counterId = counterId;
        // The varargs array is stored as given, so a caller that passes its own array shares it.
        this.categories = categories;
    }
}
