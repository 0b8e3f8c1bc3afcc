/*
 * Sensor definition for the missing-NTP-daemon alert. It builds a NoNtpDetectedAlertInstance per
 * argument list, stops instances through their own stop, and returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class NoNtpDetectedAlert implements Sensor {

    private final MonitoringContext monitor;

    public NoNtpDetectedAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance for each argument list.
        return new NoNtpDetectedAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String NO_NTP_ID = "service.no_ntp_detected";

    @Override
    public String getIdentifier() {
        return NO_NTP_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if neither chrony nor ntpd seems to be running.";
    }

    @Override
    public String getSuggestedAction() {
        return "Configure either chrony or ntpd, and verify its status with "
            + "chronyc tracking or ntpstat respectively. "
            + "On some distributions (newer RHEL) you may need to manually "
            + "enable network management for chrony (cmdport option).";
    }

    @Override
    public String getMessage() {
        // The message names both the reporting service and its host through the service-uuid and
        // hostname placeholders.
        return "Service %(service-uuid)s could not detect NTP (ntpd or chronyd)"
            + " daemon on host %(hostname)s.";
    }
}
