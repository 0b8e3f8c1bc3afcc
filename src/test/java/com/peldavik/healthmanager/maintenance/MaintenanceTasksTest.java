/*
 * Tests the maintenance tasks the health manager decides on from a cluster snapshot: periodic
 * cleanup of data devices, catch-up of device contents that were unavailable, and catch-up of
 * volumes with files marked for it. Helpers build devices, tasks, services and volumes relative to
 * a fixed NOW of ten days in milliseconds. Each test calls a task's decide, reportStatus or
 * recordAudit, then checks the resulting descriptors, status fields, gauges, audit messages and
 * device timestamps.
 */
package com.peldavik.healthmanager.maintenance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRDATAMODEL.DeviceContent.ContentType;
import com.peldavik.proto.GLOBALCONFIGURATION.SystemConfiguration.CleanupPolicy;
import com.peldavik.proto.GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.proto.MAINTENANCEDATAMODEL.TaskState.State;
import com.peldavik.proto.MAINTENANCEDATAMODEL.TaskType;
import com.peldavik.proto.POLICIESDATAMODEL;
import com.peldavik.registry.database.model.FilePlacementPolicy;
import com.peldavik.server.healthmanager.AuditSource;
import com.peldavik.server.healthmanager.task.TaskDecision;
import com.peldavik.server.healthmanager.task.TaskSpec;
import com.peldavik.server.model.AuditSink;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.DeviceInfo;
import com.peldavik.server.model.ServiceInfo;
import com.peldavik.server.model.StorageDeviceInfo;
import com.peldavik.server.model.TaskRecord;
import com.peldavik.server.model.VolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MaintenanceTasksTest {

    /**
     * Times are in milliseconds, and NOW is ten days so that instants several days earlier stay
     * positive.
     */
    private static final long HOUR = 3_600_000;
    private static final long DAY = 24 * HOUR;
    private static final long NOW = 10 * DAY;

    private static TaskRecord task(TaskType type, State state, long endMs) {
        return new TaskRecord(MAINTENANCEDATAMODEL.Task.newBuilder().setTaskType(type).setState(state)
                .setEndTimestampMs(endMs).build());
    }

    private static DIRDATAMODEL.StorageDevice.Builder device(long id, DIRDATAMODEL.StorageDevice.Status status,
                                                             ContentType... contents) {
        DIRDATAMODEL.StorageDevice.Builder device = DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(id)
                .setDeviceStatus(status);
        for (ContentType content : contents) {
            device.addContent(DIRDATAMODEL.DeviceContent.newBuilder().setContentType(content));
        }
        return device;
    }

    /** An online device whose contents missed changes while unavailable since the given time. */
    private static DIRDATAMODEL.StorageDevice.Builder unavailable(long id, long sinceMs, ContentType... contents) {
        // The device starts with no contents, so each content added below carries the
        // unavailability fields.
        DIRDATAMODEL.StorageDevice.Builder device = device(id, DIRDATAMODEL.StorageDevice.Status.ONLINE);
        for (ContentType content : contents) {
            device.addContent(DIRDATAMODEL.DeviceContent.newBuilder().setContentType(content)
                    .setUnavailableSinceMs(sinceMs).setLastUnavailableMs(sinceMs + HOUR).setCatchUpRequired(true));
        }
        return device;
    }

    private static StorageDeviceInfo info(DIRDATAMODEL.StorageDevice.Builder device, TaskRecord... tasks) {
        // Every device info is built at NOW.
        return new StorageDeviceInfo(NOW, device.build(), List.of(tasks));
    }

    private static ClusterSnapshot snapshot(List<DeviceInfo> devices, List<ServiceInfo> services,
                                            List<VolumeInfo> volumes, TaskRecord... tasks) {
        return new ClusterSnapshot(devices, services, volumes, List.of(tasks));
    }

    private static HealthManagerConfig cleanup(boolean enable, long intervalS) {
        // The interval is in seconds, so DAY / 1000 is 86,400 s, one day.
        return HealthManagerConfig.newBuilder()
                .setCleanupPolicy(CleanupPolicy.newBuilder().setEnable(enable).setIntervalS(intervalS)).build();
    }

    @Test
    void cleanupIsDecidedForDueOnlineDataDevicesOnly() {
        var online = DIRDATAMODEL.StorageDevice.Status.ONLINE;
        // With a one-day interval, device 1, cleaned two days ago, is due, and 2, cleaned an hour
        // ago, is not. 3 is offline and 4 holds only metadata. 5 already has a scheduled cleanup,
        // and 6 finished one an hour ago. 7 has only a failed cleanup, so it is due.
        List<DeviceInfo> devices = List.of(
                info(device(1, online, ContentType.DATA_DEVICE).setLastCleanupMs(NOW - 2 * DAY)),
                info(device(2, online, ContentType.DATA_DEVICE).setLastCleanupMs(NOW - HOUR)),
                info(device(3, DIRDATAMODEL.StorageDevice.Status.OFFLINE, ContentType.DATA_DEVICE)),
                info(device(4, online, ContentType.METADATA_DEVICE)),
                info(device(5, online, ContentType.DATA_DEVICE), task(TaskType.CLEANUP_DATA_DEVICE, State.SCHEDULED, 0)),
                info(device(6, online, ContentType.DATA_DEVICE),
                        task(TaskType.CLEANUP_DATA_DEVICE, State.FINISHED, NOW - HOUR)),
                // a failed cleanup does not count as one
                info(device(7, online, ContentType.DATA_DEVICE),
                        task(TaskType.CLEANUP_DATA_DEVICE, State.FAILED, NOW - HOUR)));
        ClusterSnapshot snapshot = snapshot(devices, List.of(), List.of());
        CleanupTask cleanup = new CleanupTask();

        TaskDecision decision = cleanup.decide(NOW, snapshot, null, cleanup(true, DAY / 1000));
        MAINTENANCEDATAMODEL.TaskDescriptor descriptor = decision.getSpecs().get(0).getDescriptor();
        assertEquals(TaskType.CLEANUP, descriptor.getTaskType());
        // Device 7, with no recorded cleanup time, is expected ahead of device 1.
        assertEquals(List.of(7L, 1L), descriptor.getRestrictToDevicesList());
        HEALTHMANAGER.HealthManagerStatus.Builder status = HEALTHMANAGER.HealthManagerStatus.newBuilder();
        cleanup.reportStatus(devices, List.of(), status);
        assertEquals(2, status.getDevicesWithCleanupDue());

        // Disabling cleanup, or setting an interval of 0 s, yields no decision, and the status
        // count drops to 0 with the same devices.
        assertNull(cleanup.decide(NOW, snapshot, null, cleanup(false, DAY / 1000)));
        cleanup.reportStatus(devices, List.of(), status);
        assertEquals(0, status.getDevicesWithCleanupDue());
        assertNull(cleanup.decide(NOW, snapshot, null, cleanup(true, 0)));
    }

    /** Collects the audit messages. */
    private static class Audits extends AuditSink {
        /**
         * Each message is prefixed by the subject id, so tests can tell which device it concerns.
         */
        final List<String> messages = new ArrayList<>();

        @Override
        public void record(AuditSource source, String message, DIRDATAMODEL.AuditEvent.SubjectType subjectType,
                           String subjectId, String details) {
            messages.add(subjectId + " " + message);
        }
    }

    @Test
    void cleanupAuditAdvancesTheLastCleanupTime() {
        // The last cleanup is one hour after time zero, older than the finished cleanup task that
        // ended at NOW − HOUR.
        StorageDeviceInfo device = info(device(1, DIRDATAMODEL.StorageDevice.Status.ONLINE, ContentType.DATA_DEVICE)
                .setLastCleanupMs(HOUR), task(TaskType.CLEANUP_DATA_DEVICE, State.FINISHED, NOW - HOUR));
        Audits audits = new Audits();
        // The second call finds the last cleanup already at the task's end time, so only one audit
        // message is written.
        new CleanupTask().recordAudit(audits, device);
        new CleanupTask().recordAudit(audits, device);

        assertEquals(NOW - HOUR, device.getLastCleanupMs());
        assertTrue(device.isModified());
        assertEquals(1, audits.messages.size());
        assertTrue(audits.messages.get(0).startsWith("1 Updated last Cleanup time to "), audits.messages.get(0));
    }

    private static ServiceInfo service(String uuid, DIRDATAMODEL.NetworkServiceRegistration.ServiceType type,
                                       DeviceInfo... devices) {
        return new ServiceInfo(DIRDATAMODEL.NetworkServiceRegistration.newBuilder().setUuid(uuid).setServiceType(type)
                .build(), List.of(devices));
    }

    @Test
    void catchUpSplitsDevicesIntoBothDataAndMetadataTasksPerServiceType() {
        var storage = DIRDATAMODEL.NetworkServiceRegistration.ServiceType.STORAGE_SERVICE;
        var metadata = DIRDATAMODEL.NetworkServiceRegistration.ServiceType.METADATA_SERVICE;
        // Devices 1 and 2 of the storage service need data catch-up and device 2 also needs
        // metadata catch-up; device 3 already has a running catch-up task.
        ServiceInfo storageService = service("s1", storage,
                info(unavailable(1, NOW - 2 * DAY, ContentType.DATA_DEVICE)),
                info(unavailable(2, NOW - DAY, ContentType.DATA_DEVICE, ContentType.METADATA_DEVICE)),
                info(unavailable(3, NOW - 3 * DAY, ContentType.DATA_DEVICE),
                        task(TaskType.CATCH_UP_DATA_DEVICE, State.RUNNING, 0)));
        // On the metadata service, device 4 has only metadata, device 5 has data and metadata, and
        // device 6 has only data.
        ServiceInfo metadataService = service("m1", metadata,
                info(unavailable(4, NOW - DAY, ContentType.METADATA_DEVICE)),
                info(unavailable(5, NOW - DAY, ContentType.DATA_DEVICE, ContentType.METADATA_DEVICE)),
                info(unavailable(6, NOW - DAY, ContentType.DATA_DEVICE)));

        TaskDecision decision = new CatchUpTask().decide(NOW, snapshot(List.of(),
                List.of(storageService, metadataService), List.of()), null, HealthManagerConfig.getDefaultInstance());

        List<String> tasks = decision.getSpecs().stream().map(TaskSpec::getDescriptor)
                .map(d -> d.getTaskType() + " " + d.getRestrictToDevicesList() + " "
                        + d.getCatchUpSettings().getDowntimeBeginTimestampMs())
                .collect(Collectors.toList());
        // The storage service gets separate data and metadata tasks, both starting at its earliest
        // downtime, NOW − 2 days, even for device 2, which went down a day later. On the metadata
        // service, device 5 gets one combined CATCH_UP, device 4 a metadata task, and device 6
        // none.
        assertEquals(List.of("CATCH_UP_DATA [1, 2] " + (NOW - 2 * DAY), "CATCH_UP_METADATA [2] " + (NOW - 2 * DAY),
                "CATCH_UP [5] " + (NOW - DAY),
                "CATCH_UP_METADATA [4] " + (NOW - DAY)), tasks);
    }

    @Test
    void catchUpStatusReportsTheLongestDuePeriod() {
        // Device 1 has been due for two days, device 2 is due but already being caught up, and
        // device 3 needs nothing.
        List<DeviceInfo> devices = List.of(info(unavailable(1, NOW - 2 * DAY, ContentType.DATA_DEVICE)),
                info(unavailable(2, NOW - DAY, ContentType.DATA_DEVICE),
                        task(TaskType.CATCH_UP_DATA_DEVICE, State.RUNNING, 0)),
                info(device(3, DIRDATAMODEL.StorageDevice.Status.ONLINE, ContentType.DATA_DEVICE)));
        HEALTHMANAGER.HealthManagerStatus.Builder status = HEALTHMANAGER.HealthManagerStatus.newBuilder();
        CatchUpTask catchUp = new CatchUpTask();
        catchUp.reportStatus(devices, List.of(), status);

        MonitoringContext context = new MonitoringContext();
        context.sample(1);
        // The longest due period, 2 days from device 1's downtime start to NOW, is published under
        // the empty tag. Only device 1 counts as due, since device 2 has a running task.
        assertEquals(2.0 * DAY, context.getSeries("/health_manager/catchup_longest_due", 1).get("").get(1L));
        assertEquals(1, status.getDevicesWithCatchupDue());
        assertEquals(List.of(
                "Devices are being updated by a CATCH-UP task (longest period 2d). Please wait for it to finish. [2]",
                "Devices require a CATCH-UP task (longest period 2d). Please schedule one. [1]"),
                status.getSystemHealthReasonList());
        // reset clears the published gauge, so the next sample holds no series.
        catchUp.reset();
        context.sample(2);
        assertTrue(context.getSeries("/health_manager/catchup_longest_due", 2).isEmpty());
    }

    @Test
    void catchUpAuditAdvancesTheContentsCatchUpTime() {
        DIRDATAMODEL.StorageDevice.Builder device = unavailable(1, NOW - DAY, ContentType.DATA_DEVICE);
        // metadata that was unavailable but missed nothing is caught up without a task
        device.addContent(DIRDATAMODEL.DeviceContent.newBuilder().setContentType(ContentType.METADATA_DEVICE)
                .setUnavailableSinceMs(NOW - DAY).setLastUnavailableMs(NOW - HOUR));
        StorageDeviceInfo info = info(device, task(TaskType.CATCH_UP_DATA_DEVICE, State.FINISHED, NOW - 1000));
        Audits audits = new Audits();
        new CatchUpTask().recordAudit(audits, info);

        // The data content takes the task's end time, and the metadata content gets NOW − HOUR +
        // 1, one millisecond after it was last unavailable. Each content update writes its own
        // audit message.
        assertEquals(NOW - 1000, info.toStorageDevice().getContent(0).getLastCatchUpMs());
        assertEquals(NOW - HOUR + 1, info.toStorageDevice().getContent(1).getLastCatchUpMs());
        assertFalse(info.needsCatchUp(ContentType.DATA_DEVICE));
        assertEquals(2, audits.messages.size());
        assertTrue(audits.messages.get(0).startsWith("1 Updated last data Catch Up time"), audits.messages.get(0));
    }

    private static VolumeInfo volume(String uuid, long markedFiles, TaskRecord... tasks) {
        // The third argument is the number of files marked for catch-up in the volume.
        return new VolumeInfo(DIRDATAMODEL.FilesystemVolume.newBuilder().setUuid(uuid).build(),
                new FilePlacementPolicy(POLICIESDATAMODEL.PlacementPolicy.getDefaultInstance()), markedFiles,
                List.of(tasks));
    }

    @Test
    void markedFileCatchUpWaitsForItsThresholdAndStopsWhileRebalancing() {
        long threshold = CatchupMarkedFilesTask.onDemandThreshold.getInMs();
        // v1 has 5 marked files, v2 none, and v3 has 5 but a running catch-up task, so only v1
        // qualifies.
        List<VolumeInfo> volumes = List.of(volume("v1", 5), volume("v2", 0),
                volume("v3", 5, task(TaskType.CATCH_UP_DATA_DEVICE, State.RUNNING, 0)));
        ClusterSnapshot snapshot = snapshot(List.of(), List.of(), volumes);
        HealthManagerConfig config = HealthManagerConfig.getDefaultInstance();
        CatchupMarkedFilesTask task = new CatchupMarkedFilesTask();

        // All calls share one task object, and the expectations count the threshold from the first
        // call at NOW. Nothing is decided at NOW, at exactly NOW + threshold, or one millisecond
        // later while a rebalance runs; a decision comes once that rebalance is gone.
        assertNull(task.decide(NOW, snapshot, null, config));
        assertNull(task.decide(NOW + threshold, snapshot, null, config));
        assertNull(task.decide(NOW + threshold + 1, snapshot(List.of(), List.of(), volumes,
                task(TaskType.REBALANCE_DATA_DEVICE, State.RUNNING, 0)), null, config));
        TaskDecision decision = task.decide(NOW + threshold + 1, snapshot, null, config);
        assertNotNull(decision);
        MAINTENANCEDATAMODEL.TaskDescriptor descriptor = decision.getSpecs().get(0).getDescriptor();
        assertEquals(List.of("v1"), descriptor.getRestrictToVolumesList());
        assertTrue(descriptor.getCatchUpSettings().getOnlyMarkedAsCatchUpRequired());
    }
}
