package com.peldavik.healthmanager.maintenance;

import com.peldavik.foundation.logging.Logging;
import com.peldavik.health.capacity.DeviceGroupHealth;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.server.healthmanager.task.TaskDecision;
import com.peldavik.server.model.AuditSink;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.StorageDeviceInfo;

import java.util.Collection;

/**
 * A kind of maintenance the health manager decides on in each pass. One instance keeps its state
 * from pass to pass.
 */
public abstract class MaintenanceTask {

  /**
   * The name starts every message logged through log, so it tells the tasks apart in the output.
   */
  public abstract String getName();

  /**
   * Adds what the last decision found to the health manager's status.
   */
  public abstract void reportStatus(
      Collection devices,
      Collection volumes,
      HEALTHMANAGER.HealthManagerStatus.Builder builder);

  /**
   * @return the tasks to schedule, or null.
   */
  public abstract TaskDecision decide(
      long now,
      ClusterSnapshot snapshot,
      DeviceGroupHealth deviceGroupHealth,
      GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig config);

  /**
   * Advances the device's times from its finished tasks and audits the change.
   */
  public void recordAudit(AuditSink hmAuditSink, StorageDeviceInfo device) {
  }

  /**
   * Clears what the task publishes when the health manager stops.
   */
  public void reset() {
  }

  /**
   * Debug output, at level 7; it shows only when logging.level is at least 7.
   */
  void log(String message) {
    Logging.logMessage(7, this, "%s %s", getName(), message);
  }
}
