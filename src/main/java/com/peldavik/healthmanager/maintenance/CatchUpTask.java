/*
 * Decides catch-up work for devices whose data or metadata content is behind, reports how many
 * devices are due, and records audit entries as catch-up completes. Both reportStatus and decide
 * take each device's pending content types and drop those already covered by a running per-device
 * catch-up task of the matching type; what remains is treated as outstanding. decide groups
 * outstanding devices per service and passes them, with the service's earliest downtime, to
 * addTasksForService, which turns each group into a task spec built from one shared prototype
 * descriptor. recordAudit advances a device's stored catch-up time for each content type, first
 * from a finished task and then, for online devices, from the last unavailable timestamp.
 */
package com.peldavik.healthmanager.maintenance;

import com.peldavik.server.healthmanager.AuditSource;
import com.peldavik.server.healthmanager.task.TaskDecision;
import com.peldavik.server.healthmanager.task.TaskSpec;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.AuditSink;
import com.peldavik.server.model.DeviceContentInfo;
import com.peldavik.server.model.DeviceInfo;
import com.peldavik.server.model.ServiceInfo;
import com.peldavik.server.model.StorageDeviceInfo;
import com.peldavik.server.model.TaskRecord;
import com.peldavik.monitoring.metrics.GaugeMetric;
import com.peldavik.health.capacity.DeviceGroupHealth;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.proto.Metrics;
import com.peldavik.util.ByteFormat;
import com.peldavik.util.IsoTimestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CatchUpTask extends MaintenanceTask {
  /**
   * The two content types this task handles. recordAudit walks them in this order, and
   * describeContentType and taskTypeFor assert that their argument is one of them.
   */
  private static final Collection contentTypes = Collections.unmodifiableCollection(EnumSet.of(
      DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE,
      DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE));
  /**
   * Static, so every instance shares it. reportStatus sets it to the longest due period in
   * milliseconds, and reset clears it.
   */
  private static final GaugeMetric longestDuePeriodMetric  = new GaugeMetric(
      "/health_manager/catchup_longest_due",
      Metrics.MetricDescription.Unit.MILLISECONDS,
      "For how long is the device with the longest catch-up period due");

  private static final String catchUpName = "CatchUp";
  /**
   * Both reason formats take the formatted longest period first and then the collection of device
   * ids, which prints as a list such as [3, 7].
   */
  private static final String updatingReasonFormat =
      "Devices are being updated by a CATCH-UP task (longest period %s). Please wait for it to finish. %s";
  private static final String schedulingReasonFormat =
      "Devices require a CATCH-UP task (longest period %s). Please schedule one. %s";
  /**
   * Read once per instance and stamped on every descriptor that addTasksForService builds.
   */
  private final int taskPriority = TaskSpec.catchUpPriority.get();

  @Override
  public String getName() {
    return catchUpName;
  }

  @Override
  public void reportStatus(
      Collection allDevices,
      Collection allVolumes,
      HEALTHMANAGER.HealthManagerStatus.Builder builder) {

    // Both lists start as the shared immutable empty list and become an ArrayList only on the
    // first add. The isEmpty checks below rely on this to decide when to allocate.
    Collection devicesDue = Collections.emptyList();
    Collection devicesUpdating = Collections.emptyList();
    long longestDuePeriod = 0;

    for (DeviceInfo device : (Collection<DeviceInfo>) allDevices) {
      Collection contentToCatchup = device.getContentToCatchUp();
      if (contentToCatchup.isEmpty()) {
        // nothing to do
        continue;
      }
      // The period is read before running tasks are subtracted, so a device that is only being
      // updated still counts toward the longest period.
      long duePeriod = device.getCatchUpDuePeriodMs();
      // Any device with pending content must report a positive due period; this is checked only
      // when assertions are enabled.
      assert duePeriod > 0 : device;
      longestDuePeriod = Math.max(longestDuePeriod, duePeriod);

      // Content types handled by a running per-device catch-up task are removed, so what is left
      // still needs a task to be scheduled.
      if (device.isTaskRunning(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE)) {
        contentToCatchup.remove(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE);
      }
      if (device.isTaskRunning(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA_DEVICE)) {
        contentToCatchup.remove(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE);
      }

      // A device whose every pending type is covered by running tasks is listed as updating, not
      // as due.
      if (contentToCatchup.isEmpty()) {
        // all content is being handled for this device by running
        // CATCH-UP tasks.
        if (devicesUpdating.isEmpty()) {
          devicesUpdating = new ArrayList();
        }
        devicesUpdating.add(device.getDeviceId());
        continue;
      }
      if (devicesDue.isEmpty()) {
        devicesDue = new ArrayList();
      }
      devicesDue.add(device.getDeviceId());
    }

    // The metric stays 0 when no device has pending content.
    longestDuePeriodMetric.setValue(longestDuePeriod);
    // Integer division truncates to whole seconds; for example, 90500 ms becomes 90 s.
    String longestDuePeriodText
        = ByteFormat.formatSeconds((longestDuePeriod / 1000L));
    // The due count leaves out devices that are only being updated.
    builder.setDevicesWithCatchupDue(devicesDue.size());
    if (!devicesUpdating.isEmpty()) {
      // Both reasons can be added in the same call when some devices are updating and others are
      // due.
      builder.addSystemHealthReason(
          String.format(updatingReasonFormat, longestDuePeriodText, devicesUpdating));
    }
    if (!devicesDue.isEmpty()) {
      builder.addSystemHealthReason(
          String.format(schedulingReasonFormat, longestDuePeriodText, devicesDue));
    }
  }

  @Override
  public TaskDecision decide(
      long now,
      ClusterSnapshot snapshot,
      DeviceGroupHealth deviceGroupHealth,
      GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig config) {
    GLOBALCONFIGURATION.SystemConfiguration.CatchupPolicy control = config.getCatchupPolicy();

    // When catch-up is disabled, no task is proposed and the policy's other fields are not read.
    if (!control.getEnable()) {
      log("--> Skipped: Disabled");
      return null;
    }

    Collection taskSpecs = new ArrayList();

    for (ServiceInfo service : snapshot.getServices()) {
      // Per service, this maps each device id to an EnumSet of its still-unscheduled content
      // types. The downtime starts at Long.MAX_VALUE and drops to the earliest device.
      Map devicesToCatchup = new HashMap();
      long earliestDowntime = Long.MAX_VALUE;
      for (DeviceInfo device : service.getDevices()) {
        Collection contentToCatchup = device.getContentToCatchUp();
        if (contentToCatchup.isEmpty()) {
          // no content to catchup
          continue;
        }

        if (device.isTaskRunning(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE)) {
          contentToCatchup.remove(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE);
        }
        if (device.isTaskRunning(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA_DEVICE)) {
          contentToCatchup.remove(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE);
        }

        if (contentToCatchup.isEmpty()) {
          // all content is already being caught up
          continue;
        }

        // The copy is taken only after the emptiness check, because EnumSet.copyOf throws on an
        // empty collection that is not itself an EnumSet.
        devicesToCatchup.put(
            device.getDeviceId(), EnumSet.copyOf(contentToCatchup));
        // Downtime is asked only for the remaining types. If one device has been unavailable since
        // 1000 and another since 500, the service's tasks use 500.
        earliestDowntime = Math.min(
            earliestDowntime, device.getUnavailableSinceMs(contentToCatchup));
      }

      // A service with no outstanding device adds nothing, so the Long.MAX_VALUE start value never
      // reaches a task.
      if (!devicesToCatchup.isEmpty()) {
        addTasksForService(devicesToCatchup, earliestDowntime, service, taskSpecs);
      }
    }

    if (taskSpecs.isEmpty()) {
      log("--> Skipped: No new catch up tasks required");
      return null;
    }

    // The specs from every service go into one decision under the CatchUp name.
    TaskDecision decision = new TaskDecision(
        catchUpName, (TaskSpec[]) taskSpecs.toArray(new TaskSpec[taskSpecs.size()]));
    log("--> Decision: " + decision);
    return decision;
  }

  @Override
  public void recordAudit(AuditSink hmAuditSink, StorageDeviceInfo device) {
    for (DIRDATAMODEL.DeviceContent.ContentType contentType
        : (Collection<DIRDATAMODEL.DeviceContent.ContentType>) contentTypes) {
      recordContentAudit(hmAuditSink, device, contentType);
    }
    if (device.getDeviceStatus() != DIRDATAMODEL.StorageDevice.Status.ONLINE) {
      // device may be still offline
      return;
    }
    for (DIRDATAMODEL.DeviceContent.ContentType contentType
        : (Collection<DIRDATAMODEL.DeviceContent.ContentType>) contentTypes) {
      recordUnavailableAudit(hmAuditSink, device, contentType);
    }
  }

  private void recordContentAudit(
      AuditSink hmAuditSink, StorageDeviceInfo device,
      DIRDATAMODEL.DeviceContent.ContentType contentType) {
    // The per-device task type matching the content is looked up. A missing task, or one in any
    // state other than FINISHED, leaves the stored time unchanged.
    TaskRecord catchUp = device.getLastTask(taskTypeFor(contentType));
    if (catchUp == null) {
      // never seen this task
      return;
    }
    if (catchUp.getTaskState() != MAINTENANCEDATAMODEL.TaskState.State.FINISHED) {
      return;
    }
    DeviceContentInfo content = device.getContent(contentType);
    if (content == null) {
      // the device lacks this content type
      return;
    }
    // An audit event is written only when updateLastCatchUpTime returns true, so repeated calls
    // with the same end time record nothing new.
    if (content.updateLastCatchUpTime(catchUp.getEndTimestampMs())) {
      hmAuditSink.record(
          AuditSource.HEALTH_MANAGER,
          "Updated last " + describeContentType(contentType)
              + " Catch Up time to "
              + IsoTimestamp.getIsoTimestamp(catchUp.getEndTimestampMs()),
          DIRDATAMODEL.AuditEvent.SubjectType.DEVICE, Long.toString(device.getDeviceId()), null);
    }
  }

  private void recordUnavailableAudit(
      AuditSink hmAuditSink, StorageDeviceInfo device,
      DIRDATAMODEL.DeviceContent.ContentType contentType) {
    DeviceContentInfo content = device.getContent(contentType);
    // This is skipped when the content is absent, was never unavailable, or still needs catch-up.
    // In those cases the unavailable time must not be taken as a catch-up time.
    if (content == null || !content.wasUnavailable()
        || device.needsCatchUp(contentType)) {
      return;
    }
    // must be after the last contained unavailable timestamp
    long recordAt = content.getLastContentUnavailableMs() + 1;
    // If content was last unavailable at 5000 ms, the stored catch-up time becomes 5001 ms.
    if (content.updateLastCatchUpTime(recordAt)) {
      hmAuditSink.record(
          AuditSource.HEALTH_MANAGER,
          "Updated last " + describeContentType(contentType)
              + " Catch Up time to "
              + IsoTimestamp.getIsoTimestamp(recordAt),
          DIRDATAMODEL.AuditEvent.SubjectType.DEVICE, Long.toString(device.getDeviceId()), null);
    }
  }

  /**
   * @param devicesToCatchup device to catchup:content mapping for a service.
   * @param earliestDowntime earliest millisecond timestamp a catch-up candidate
   * was unavailable.
   * @param service target service for tasks
   * @param taskSpecs receives the created task specs
   */
  private void addTasksForService(
      Map devicesToCatchup, long earliestDowntime,
      ServiceInfo service, Collection taskSpecs) {
    Collection devicesDataToCatchup = new ArrayList();
    Collection devicesMetadataToCatchup = new ArrayList();
    Collection devicesBothToCatchup = new ArrayList();
    // A device needing both contents goes to the combined group, or on a storage service to the
    // data and the metadata group; others go to data only (storage services only) or metadata only.
    for (Map.Entry entry : (Set<Map.Entry>) devicesToCatchup.entrySet()) {
      assert !((EnumSet) entry.getValue()).isEmpty();
      // On a storage service, a device with both types lands in both the data group and the
      // metadata group. For example, {DATA_DEVICE, METADATA_DEVICE} yields one data and one
      // metadata entry, never the combined group.
      if (((EnumSet) entry.getValue()).size() > 1
          && service.getServiceType() != DIRDATAMODEL.NetworkServiceRegistration.ServiceType.STORAGE_SERVICE) {
        devicesBothToCatchup.add(entry.getKey());
      } else if (((EnumSet) entry.getValue()).contains(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE)
          && service.getServiceType() == DIRDATAMODEL.NetworkServiceRegistration.ServiceType.STORAGE_SERVICE) {
        devicesDataToCatchup.add(entry.getKey());
        if (((EnumSet) entry.getValue()).contains(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE)) {
          devicesMetadataToCatchup.add(entry.getKey());
        }
      } else if (((EnumSet) entry.getValue()).contains(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE)) {
        devicesMetadataToCatchup.add(entry.getKey());
      }
    }
    // One builder is reused for every spec. Each spec sets its own type and calls
    // clearRestrictToDevices before adding its group; without the clear, earlier groups' devices
    // would carry into later specs. build() fixes each descriptor's content at that point.
    MAINTENANCEDATAMODEL.TaskDescriptor.Builder prototype
        = MAINTENANCEDATAMODEL.TaskDescriptor.newBuilder()
        .setTaskPriority(taskPriority)
        .setCatchUpSettings(MAINTENANCEDATAMODEL.CatchUpSettings.newBuilder().setDowntimeBeginTimestampMs(earliestDowntime));

    // The combined CATCH_UP task is built only for services that are not storage services.
    if (!devicesBothToCatchup.isEmpty()
        && service.getServiceType() != DIRDATAMODEL.NetworkServiceRegistration.ServiceType.STORAGE_SERVICE) {
      taskSpecs.add(new TaskSpec(
          prototype
          .setTaskType(MAINTENANCEDATAMODEL.TaskType.CATCH_UP)
          .clearRestrictToDevices()
          .addAllRestrictToDevices(devicesBothToCatchup).build(),
          String.format(
              "CATCH_UP %d devices of service %s; unavailable since %s",
              devicesBothToCatchup.size(), service.getUuid(),
              IsoTimestamp.getIsoTimestampWithSeconds(earliestDowntime))));
    }
    // The data and metadata specs share the service's earliest downtime even when their devices
    // went down at different times.
    if (!devicesDataToCatchup.isEmpty()) {
      taskSpecs.add(new TaskSpec(
          prototype
          .setTaskType(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA)
          .clearRestrictToDevices()
          .addAllRestrictToDevices(devicesDataToCatchup).build(),
          String.format(
              "CATCH UP %d data devices of service %s; unavailable since %s",
              devicesDataToCatchup.size(), service.getUuid(),
              IsoTimestamp.getIsoTimestampWithSeconds(earliestDowntime))));
    }
    if (!devicesMetadataToCatchup.isEmpty()) {
      taskSpecs.add(new TaskSpec(
          prototype
          .setTaskType(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA)
          .clearRestrictToDevices()
          .addAllRestrictToDevices(devicesMetadataToCatchup).build(),
          String.format(
              "CATCH UP %d metadata devices of service %s; unavailable since %s",
              devicesMetadataToCatchup.size(), service.getUuid(),
              IsoTimestamp.getIsoTimestampWithSeconds(earliestDowntime))));
    }
  }

  @Override
  public void reset() {
    // This clears the shared static metric, which affects every instance.
    longestDuePeriodMetric.clear();
  }

  /**
   * Used only in audit messages. Any type outside contentTypes throws.
   */
  private static String describeContentType(DIRDATAMODEL.DeviceContent.ContentType contentType) {
    assert contentTypes.contains(contentType);
    switch (contentType) {
      case DATA_DEVICE:
        return "data";
      case METADATA_DEVICE:
        return "metadata";
      default:
        throw new UnsupportedOperationException("unknown: " + contentType);
    }
  }

  /**
   * Maps content to the per-device task type that decide and reportStatus check with isTaskRunning
   * and that recordContentAudit looks up.
   */
  private static MAINTENANCEDATAMODEL.TaskType taskTypeFor(
      DIRDATAMODEL.DeviceContent.ContentType contentType) {
    assert contentTypes.contains(contentType);
    switch (contentType) {
      case DATA_DEVICE:
        return MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE;
      case METADATA_DEVICE:
        return MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA_DEVICE;
      default:
        throw new UnsupportedOperationException("unknown: " + contentType);
    }
  }
}
