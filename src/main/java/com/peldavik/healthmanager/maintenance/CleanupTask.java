/*
 * Schedules a cleanup task for data devices whose last cleanup is older than the configured
 * interval. decide validates the policy. decideCleanup then takes, for each online data device,
 * the later of its stored cleanup time and its last per-device cleanup task's end time, and checks
 * the task policy. Due devices are sorted with CleanupOrder into one CLEANUP descriptor.
 * recordAudit copies that task time into the device's stored cleanup time and audits any change.
 * The due count from the last evaluation feeds reportStatus.
 */
package com.peldavik.healthmanager.maintenance;

import com.google.common.base.Strings;
import com.peldavik.server.healthmanager.AuditSource;
import com.peldavik.server.healthmanager.task.TaskDecision;
import com.peldavik.server.healthmanager.task.TaskSpec;
import com.peldavik.server.model.AuditSink;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.DeviceInfo;
import com.peldavik.server.model.StorageDeviceInfo;
import com.peldavik.server.model.TaskPolicy;
import com.peldavik.server.model.TaskRecord;
import com.peldavik.server.tasks.TaskRecords;
import com.peldavik.health.capacity.DeviceGroupHealth;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.util.ByteFormat;
import com.peldavik.util.IsoTimestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class CleanupTask extends MaintenanceTask {
  private static final String cleanupName = "Cleanup";
  /**
   * Shared by every instance; it sets the order of device ids in the descriptor.
   */
  private static final Comparator cleanupOrder = new CleanupOrder();

  private final TaskPolicy taskPolicy;
  private final int taskPriority = TaskSpec.cleanupPriority.get();
  /**
   * Set by decideCleanup and zeroed on both skip paths in decide.
   */
  private int devicesDueForCleanup;

  public CleanupTask() {
    // This policy, for CLEANUP_DATA_DEVICE, is what getReasonNotToSchedule consults for each due
    // device.
    taskPolicy = new TaskPolicy(
        MAINTENANCEDATAMODEL.TaskType.CLEANUP_DATA_DEVICE,
        taskPriority).skipIfScheduled();
  }

  @Override
  public String getName() {
    return cleanupName;
  }

  @Override
  public void reportStatus(
      Collection devices,
      Collection volumes,
      HEALTHMANAGER.HealthManagerStatus.Builder builder) {
    builder.setDevicesWithCleanupDue(devicesDueForCleanup);
  }

  @Override
  public TaskDecision decide(
      long now,
      ClusterSnapshot snapshot,
      DeviceGroupHealth deviceGroupHealth,
      GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig config) {
    GLOBALCONFIGURATION.SystemConfiguration.CleanupPolicy control = config.getCleanupPolicy();
    if (!control.getEnable()) {
      devicesDueForCleanup = 0;
      log("--> Skipped: Disabled");
      return null;
    }
    // The long literal keeps the product in long arithmetic. A zero or negative interval is
    // rejected below.
    long intervalMs = control.getIntervalS() * 1000L;
    if (intervalMs <= 0) {
      log("--> Skipped: Invalid interval of "
          + (control.getIntervalS()) + "s");
      devicesDueForCleanup = 0;
      return null;
    }

    TaskDecision decision = decideCleanup(now, snapshot, intervalMs);
    if (decision == null) {
      log("--> Skipped: No new cleanup tasks required");
      return null;
    }
    log("--> Decision: " + decision);
    return decision;
  }

  TaskDecision decideCleanup(
      long now, ClusterSnapshot snapshot, long intervalMs) {
    List results = new ArrayList();
    taskPolicy.updateTime(now);
    for (DeviceInfo device : snapshot.getDevices()) {
      if (!device.hasContent(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE)) {
        continue;
      }
      if (device.isOffline()) {
        continue;
      }
      // If the stored time is 1000, the last task ended at 5000 and the interval is 3600000 ms,
      // the device becomes due once now exceeds 3605000.
      long maxTime = Math.max(device.getLastCleanupMs(), lastCleanupTime(device));
      if (maxTime + intervalMs < now) {
        // A device blocked by the policy is logged and left out of both the task and the due
        // count.
        String invalidReason = device.getReasonNotToSchedule(taskPolicy);
        if (!Strings.isNullOrEmpty(invalidReason)) {
          log(invalidReason);
        } else {
          results.add(device);
        }
      }
    }
    devicesDueForCleanup = results.size();
    if (results.isEmpty()) {
      return null;
    }

    // Sorting happens before ids are added, so the descriptor lists devices in CleanupOrder.
    results.sort(cleanupOrder);

    MAINTENANCEDATAMODEL.TaskDescriptor.Builder taskSpecBuilder
        = MAINTENANCEDATAMODEL.TaskDescriptor.newBuilder()
        .setTaskType(MAINTENANCEDATAMODEL.TaskType.CLEANUP)
        .setTaskPriority(taskPriority);
    for (DeviceInfo device : (List<DeviceInfo>) results) {
      taskSpecBuilder.addRestrictToDevices(device.getDeviceId());
    }

    String taskReason = String.format(
        "CLEANUP for %d data devices; time since last cleanup exceeds %s",
        results.size(),
        ByteFormat.formatMillis(intervalMs));

    TaskSpec taskSpec = new TaskSpec(taskSpecBuilder.build(), taskReason);
    return new TaskDecision(cleanupName, taskSpec);
  }

  @Override
  public void recordAudit(AuditSink hmAuditSink, StorageDeviceInfo device) {
    long cleanupTime = lastCleanupTime(device);
    // A time of 0 means no usable task, so nothing is stored or audited. An audit is written only
    // when updateLastCleanupTime returns true.
    if (cleanupTime > 0
        && device.updateLastCleanupTime(cleanupTime)) {
      hmAuditSink.record(
          AuditSource.HEALTH_MANAGER,
          "Updated last Cleanup time to " +
              IsoTimestamp.getIsoTimestamp(cleanupTime),
          DIRDATAMODEL.AuditEvent.SubjectType.DEVICE, Long.toString(device.getDeviceId()), null);
    }
  }

  /**
   * Returns 0 when there is no record, or when the last per-device cleanup failed or was canceled.
   * Any other state returns the record's end timestamp.
   */
  private long lastCleanupTime(DeviceInfo device) {
    TaskRecord task = device.getLastTask(
        MAINTENANCEDATAMODEL.TaskType.CLEANUP_DATA_DEVICE);
    if (task == null) {
      // no previous recorded time
      return 0;
    }
    if (TaskRecords.isFailed(task)
        || task.getTaskState() == MAINTENANCEDATAMODEL.TaskState.State.CANCELED) {
      return 0;
    }
    return task.getEndTimestampMs();
  }
}
