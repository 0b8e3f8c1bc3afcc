/*
 * Sensor definition for the alert on locked key store replicas. It builds a
 * KeystoreReplicasLockedAlertInstance per argument list, stops instances through their own stop,
 * and returns fixed identifier and texts.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class KeystoreReplicasLockedAlert implements Sensor {

    private final MonitoringContext monitor;

    public KeystoreReplicasLockedAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call, passing this sensor and the monitoring context.
        return new KeystoreReplicasLockedAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    public static final String LOCKED_REPLICAS_ID
        = "keystore.some_registry_replicas_locked";

    @Override
    public String getIdentifier() {
        return LOCKED_REPLICAS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert if encryption is enabled, but not all key store replicas are unlocked.";
    }

    @Override
    public String getSuggestedAction() {
        return "Unlock key store. Should the alert continue to fire consult registry logs.";
    }

    @Override
    public String getMessage() {
        // The message has no placeholders, so it reads the same for every alert.
        return "One or more key store replicas are locked. Encrypted files may"
            + " become inaccessible until unlocked again.";
    }
}
