package com.peldavik.monitoring.alert;

import com.google.common.collect.ImmutableList;
import com.peldavik.alert.ConfigurableAlert;
import com.peldavik.alert.Sensor;
import com.peldavik.alert.SensorInstance;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.monitor.SensorMonitor;
import com.peldavik.monitoring.rules.Severity;
import com.peldavik.proto.RPC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the sensors and rule-raised alerts by identifier, their running instances, and the alerts
 * those instances report.
 */
public class AlertManager {

    private final MonitoringContext context;
    private final Map<String, Sensor> sensors = new ConcurrentHashMap<>();
    private final Map<SensorInstance, SensorMonitor> instances = new ConcurrentHashMap<>();
    /**
     * Keyed by monitor, so each instance keeps its own list even when several instances report to
     * one alert id.
     */
    private final Map<SensorMonitor, ImmutableList<Map<String, String>>> reported = new ConcurrentHashMap<>();

    public AlertManager(MonitoringContext context) {
        this.context = context;
    }

    public MonitoringContext getContext() {
        return context;
    }

    public void addAlert(Sensor sensor) throws ErrorResponseException {
        // putIfAbsent checks and inserts in one step, so two concurrent adds of one id cannot both
        // succeed.
        if (sensors.putIfAbsent(sensor.getIdentifier(), sensor) != null) {
            throw new ErrorResponseException(RPC.ErrorType.INVALID_ARGUMENTS,
                    "Alert %s exists already", sensor.getIdentifier());
        }
    }

    public Sensor getSensor(String id) throws ErrorResponseException {
        Sensor sensor = sensors.get(id);
        if (sensor == null) {
            throw new ErrorResponseException(RPC.ErrorType.INVALID_ARGUMENTS, "Unknown alert %s", id);
        }
        return sensor;
    }

    public Collection<Sensor> getSensors() {
        return Collections.unmodifiableCollection(sensors.values());
    }

    /**
     * Starts an instance of the sensor with the given id, reporting under that id.
     */
    public SensorInstance startInstance(String id, List<String> parameters) throws ErrorResponseException {
        return startInstance(getSensor(id), id, parameters);
    }

    /**
     * Starts an instance of a sensor that reports to the alert with the given id. It runs enabled
     * unless that alert is a disabled ConfigurableAlert.
     */
    public SensorInstance startInstance(Sensor sensor, String alertId, List<String> parameters)
            throws ErrorResponseException {
        // alertId must name a registered sensor, or this throws before any instance is created.
        Sensor alert = getSensor(alertId);
        SensorInstance instance = sensor.createInstance(parameters);
        SensorMonitor monitor = new SensorMonitor(this, alertId);
        // The instance reports under alertId, which may differ from the sensor's own identifier.
        instance.setMonitor(monitor);
        // isEnabled is read only once, when the instance starts.
        instance.setEnabled(!(alert instanceof ConfigurableAlert) || ((ConfigurableAlert) alert).isEnabled());
        instances.put(instance, monitor);
        return instance;
    }

    /**
     * Stops the instance; the alerts it reported are cleared.
     */
    public void stopInstance(SensorInstance instance) {
        // Removing the entry first means a second stop finds no monitor and logs nothing; the
        // sensor's stopInstance is still called.
        SensorMonitor monitor = instances.remove(instance);
        instance.getSensor().stopInstance(instance);
        if (monitor != null) {
            // An empty list logs each earlier alert as cleared; the monitor then stays in reported
            // with an empty list.
            updateAlerts(monitor, ImmutableList.of());
        }
    }

    /**
     * Takes every alert that holds now for one instance, and logs the ones raised, at the level of
     * the alert's severity (warning when it has none), and the ones cleared.
     */
    public void updateAlerts(SensorMonitor source, ImmutableList<Map<String, String>> alerts) {
        // null on the first update for this monitor, so every alert in it counts as raised.
        ImmutableList<Map<String, String>> previous = reported.put(source, alerts);
        Sensor sensor = sensors.get(source.getAlertId());
        // A sensor that is not registered under the id, or is not a ConfigurableAlert, gives no
        // severity.
        Severity severity = sensor instanceof ConfigurableAlert ? ((ConfigurableAlert) sensor).getSeverity() : null;
        for (Map<String, String> alert : alerts) {
            if (previous == null || !previous.contains(alert)) {
                Logging.logMessage(severity == null ? Severity.WARNING.getLogLevel() : severity.getLogLevel(), this, "Alert %s raised for %s",
                        source.getAlertId(), alert);
            }
        }
        if (previous != null) {
            for (Map<String, String> alert : previous) {
                if (!alerts.contains(alert)) {
                    // Cleared alerts are logged at one fixed level, whatever the alert's severity.
                    Logging.logMessage(6, this, "Alert %s cleared for %s", source.getAlertId(), alert);
                }
            }
        }
    }

    /**
     * @return the alerts with the given id that hold now, each a map of its tags.
     */
    public List<Map<String, String>> getReportedAlerts(String alertId) {
        List<Map<String, String>> result = new ArrayList<>();
        // Gathers from every instance with this id, so a tag map reported by two instances appears
        // twice. The list is empty when none match.
        reported.forEach((monitor, alerts) -> {
            if (monitor.getAlertId().equals(alertId)) {
                result.addAll(alerts);
            }
        });
        return result;
    }
}
