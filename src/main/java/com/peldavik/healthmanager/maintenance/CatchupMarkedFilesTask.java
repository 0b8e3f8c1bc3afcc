/*
 * Schedules an on-demand catch-up for volumes that have files marked as requiring catch-up. decide
 * first requires the policy's enable and on-demand flags and no running data rebalance.
 * collectStaleVolumes then records, in firstSeenTimes, when each volume's marks were first seen;
 * that map persists across calls. A volume is reported once its marks have lasted past
 * onDemandThreshold and the task policy gives no reason to skip it. buildTask puts all such
 * volumes into a single CATCH_UP descriptor limited to marked files.
 */
package com.peldavik.healthmanager.maintenance;

import com.google.common.base.Strings;
import com.peldavik.constants.TimeConstant;
import com.peldavik.server.healthmanager.task.TaskDecision;
import com.peldavik.server.healthmanager.task.TaskSpec;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.TaskPolicy;
import com.peldavik.server.model.VolumeInfo;
import com.peldavik.health.capacity.DeviceGroupHealth;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.MAINTENANCEDATAMODEL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CatchupMarkedFilesTask extends MaintenanceTask {
  private static final String catchupMarkedFilesName = "CatchupMarkedFiles";
  /**
   * The wait defaults to 3 minutes and is package-private.
   */
  static final TimeConstant onDemandThreshold = new TimeConstant(
      "healthManager.catchupPolicy.onDemandThreshold", 3L, TimeUnit.MINUTES);
  /**
   * Passed to the task policy as its success grace period, 3 minutes by default.
   */
  private static final TimeConstant onDemandSuccessGracePeriod = new TimeConstant(
      "healthManager.catchupPolicy.onDemandSuccessGracePeriod", 3L, TimeUnit.MINUTES);
  /**
   * Handed to the task policy as conflicting task types.
   */
  private static final Set conflictingTaskTypes = Collections.unmodifiableSet(EnumSet.of(
      MAINTENANCEDATAMODEL.TaskType.CHECK_FILES_IN_VOLUME,
      MAINTENANCEDATAMODEL.TaskType.DRAIN_DATA_DEVICE,
      MAINTENANCEDATAMODEL.TaskType.REGENERATE_DATA_DEVICE,
      MAINTENANCEDATAMODEL.TaskType.ENFORCE_VOLUME_FILE_PLACEMENT,
      MAINTENANCEDATAMODEL.TaskType.REACCOUNT_VOLUME,
      MAINTENANCEDATAMODEL.TaskType.SCRUB_VOLUME));

  /**
   * Maps volume uuid to the millisecond time its marks were first seen. Removing an entry restarts
   * that volume's wait.
   */
  private final Map firstSeenTimes = new HashMap();
  private final TaskPolicy taskPolicy;
  private final int taskPriority = TaskSpec.catchupMarkedFilesPriority.get();
  /**
   * Set by decideOnDemand and zeroed when disabled. The rebalance skip leaves it alone, so the
   * previous count is still reported then.
   */
  private int volumesWithMarkedFiles;

  public CatchupMarkedFilesTask() {
    // The policy is keyed to CATCH_UP_DATA_DEVICE. collectStaleVolumes consults it through
    // getReasonNotToSchedule.
    taskPolicy = new TaskPolicy(
        MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE,
        taskPriority)
        .skipIfRunning().skipIfRecentlySucceeded().successGracePeriodMs(
            onDemandSuccessGracePeriod.getInMs()).conflictingTaskTypes(conflictingTaskTypes);
  }

  @Override
  public String getName() {
    return catchupMarkedFilesName;
  }

  @Override
  public void reportStatus(
      Collection devices,
      Collection volumes,
      HEALTHMANAGER.HealthManagerStatus.Builder builder) {
    builder.setVolumesWithCatchupFileMarks(volumesWithMarkedFiles);
  }

  @Override
  public TaskDecision decide(
      long now,
      ClusterSnapshot snapshot,
      DeviceGroupHealth deviceGroupHealth,
      GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig config) {
    GLOBALCONFIGURATION.SystemConfiguration.CatchupPolicy control = config.getCatchupPolicy();
    if (!control.getEnable() || !control.getOnDemand()) {
      log("--> Skipped: Disabled");
      // All timers are dropped, so re-enabling starts every volume's wait from scratch.
      firstSeenTimes.clear();
      volumesWithMarkedFiles = 0;
      return null;
    }
    // Unlike the disabled path, this skip keeps firstSeenTimes, so waits already under way
    // continue.
    if (snapshot.isTaskRunning(MAINTENANCEDATAMODEL.TaskType.REBALANCE_DATA_DEVICE)) {
      log("--> Skipped: On-demand catch up candidates cannot "
          + "be determined, if data rebalancing is currently in progress");
      return null;
    }

    TaskDecision decision = decideOnDemand(now, snapshot);
    if (decision == null) {
      log("--> Skipped: No on-demand catch up tasks required");
      return null;
    }
    log("--> Decision: " + decision);
    return decision;
  }

  TaskDecision decideOnDemand(long now, ClusterSnapshot snapshot) {
    Collection staleVolumes = collectStaleVolumes(now, snapshot);

    // A volume still waiting out the threshold is not counted.
    volumesWithMarkedFiles = staleVolumes.size();

    if (staleVolumes.isEmpty()) {
      return null;
    }

    return buildTask(staleVolumes);
  }

  private Collection collectStaleVolumes(long now, ClusterSnapshot snapshot) {
    // The policy's time is updated before any volume is checked against it.
    taskPolicy.updateTime(now);
    Collection staleVolumes = Collections.emptyList();
    for (VolumeInfo volume : snapshot.getVolumes()) {
      String volumeUuid = volume.getUuid();
      if (volume.isDeleted()) {
        firstSeenTimes.remove(volumeUuid);
        continue;
      }
      if (volume.getFilesMarkedForCatchup() == 0L) {
        firstSeenTimes.remove(volumeUuid);
        continue;
      }
      // A non-empty reason is logged and also resets the volume's wait.
      String invalidReason = volume.getReasonNotToSchedule(taskPolicy);
      if (!Strings.isNullOrEmpty(invalidReason)) {
        log(invalidReason);
        firstSeenTimes.remove(volumeUuid);
        continue;
      }
      // a volume qualifies once its marks have been seen for longer than the threshold
      firstSeenTimes.putIfAbsent(volumeUuid, now);
      // If the marks were first seen at 0 ms with the default 180000 ms threshold, 180000 ms does
      // not qualify (not greater) and 180001 ms does. A first sighting never qualifies, since its
      // difference is 0.
      if (now - (Long) firstSeenTimes.get(volumeUuid) > onDemandThreshold.getInMs()) {
        if (staleVolumes.isEmpty()) {
          staleVolumes = new ArrayList();
        }
        staleVolumes.add(volumeUuid);
        // The entry is removed on selection, so a volume still marked on later calls waits the
        // full threshold again.
        firstSeenTimes.remove(volumeUuid);
      }
    }
    return staleVolumes;
  }

  private TaskDecision buildTask(Collection volumeIds) {
    MAINTENANCEDATAMODEL.CatchUpSettings.Builder settings
        = MAINTENANCEDATAMODEL.CatchUpSettings.newBuilder()
        .setOnlyMarkedAsCatchUpRequired(true);

    MAINTENANCEDATAMODEL.TaskDescriptor taskDescriptor
        = MAINTENANCEDATAMODEL.TaskDescriptor.newBuilder()
        .setTaskType(MAINTENANCEDATAMODEL.TaskType.CATCH_UP)
        .setTaskPriority(taskPriority)
        .addAllRestrictToVolumes(volumeIds)
        .setCatchUpSettings(settings)
        .build();

    TaskSpec taskSpec = new TaskSpec(taskDescriptor, String.format(
        "Files are marked as requiring catch up on %d volumes", volumeIds.size()));
    return new TaskDecision(catchupMarkedFilesName, taskSpec);
  }
}
