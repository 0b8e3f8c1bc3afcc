/*
 * Runs periodic maintenance passes for the registry. Each pass reads task records, devices,
 * services, volumes and usage from the database into a ClusterSnapshot and refreshes the health of
 * each content type's device group. Only when the task records differ from the last pass does
 * every maintenance task audit each device, and devices it marked modified are written back. Each
 * maintenance task then decides, and any decision becomes one scheduled task row per device-level
 * type and per device or volume it names; the combined status is logged only when it changed, and
 * reset clears this memory when the replica stops being master.
 */
package com.peldavik.server.healthmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.TextFormat;
import com.peldavik.constants.TimeConstant;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.health.capacity.DeviceGroupHealth;
import com.peldavik.healthmanager.maintenance.CatchUpTask;
import com.peldavik.healthmanager.maintenance.CatchupMarkedFilesTask;
import com.peldavik.healthmanager.maintenance.CleanupTask;
import com.peldavik.healthmanager.maintenance.MaintenanceTask;
import com.peldavik.proto.ACCOUNTINGDATAMODEL;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRTYPES;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.MasterStateListener;
import com.peldavik.registry.database.model.FilePlacementPolicy;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.database.tables.ConfigurationTable;
import com.peldavik.registry.database.tables.ServiceTable;
import com.peldavik.registry.database.tables.TaskTable;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.database.tables.VolumeUsageTable;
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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Decides the maintenance tasks of the cluster and judges its capacity health. Each pass reads a
 * cluster snapshot from the registry database, audits the devices after their task records
 * changed, lets each maintenance task decide, records the decided tasks there, and logs the health
 * status when it changed.
 */
public class HealthManager implements MasterStateListener {

    /**
     * How often a pass runs.
     */
    public static final TimeConstant PASS_INTERVAL =
            new TimeConstant("healthManager.passInterval", 60, TimeUnit.SECONDS);

    private final DeviceStore deviceStore;
    private final ServiceTable serviceTable;
    private final VolumeTable volumeTable;
    private final VolumeConfigurationTable volumeConfigurationTable;
    private final VolumeUsageTable volumeUsageTable;
    private final TaskTable taskTable;
    private final ConfigurationTable configurationTable;
    /**
     * Fixed order of cleanup, catch-up, then catch-up of marked files; audits, decisions and
     * status reports all run in this order each pass.
     */
    private final List<MaintenanceTask> tasks =
            List.of(new CleanupTask(), new CatchUpTask(), new CatchupMarkedFilesTask());
    /**
     * One health tracker per content type, all created in the constructor, so get never returns
     * null for any type.
     */
    private final Map<DIRDATAMODEL.DeviceContent.ContentType, DeviceGroupHealth> deviceGroups =
            new EnumMap<>(DIRDATAMODEL.DeviceContent.ContentType.class);
    private final AuditSink auditSink = new AuditSink();
    /**
     * Task records seen by the last audit; null at start and after reset, so the next pass audits
     * every device.
     */
    private List<MAINTENANCEDATAMODEL.Task> lastTaskRecords;
    /**
     * Last logged status; null at start and after reset, so the next pass logs it.
     */
    private HEALTHMANAGER.HealthManagerStatus lastStatus;

    public HealthManager(DatabaseService database, DeviceStore deviceStore, ServiceTable serviceTable,
                         VolumeTable volumeTable, VolumeConfigurationTable volumeConfigurationTable,
                         VolumeUsageTable volumeUsageTable) {
        this.deviceStore = deviceStore;
        this.serviceTable = serviceTable;
        this.volumeTable = volumeTable;
        this.volumeConfigurationTable = volumeConfigurationTable;
        this.volumeUsageTable = volumeUsageTable;
        // The database is used only to build these two tables; the other stores and tables are
        // passed in ready-made.
        taskTable = new TaskTable(database);
        configurationTable = new ConfigurationTable(database);
        for (DIRDATAMODEL.DeviceContent.ContentType type : DIRDATAMODEL.DeviceContent.ContentType.values()) {
            deviceGroups.put(type, new DeviceGroupHealth(type));
        }
    }

    /**
     * One pass; it does nothing while this registry replica is not primary.
     */
    public synchronized void runPass(long now) {
        try {
            // Read once so that the snapshot's per-device and per-volume task lists and the change
            // check below all use the same list.
            List<MAINTENANCEDATAMODEL.Task> taskRecords = taskTable.getTasks();
            ClusterSnapshot snapshot = readSnapshot(now, taskRecords);
            GLOBALCONFIGURATION.SystemConfiguration.HealthManagerConfig config =
                    configurationTable.getSystemConfiguration().getHealthManagerConfig();
            // Every group refreshes from the same snapshot before any task decides, so decisions
            // see this pass's capacity.
            for (DeviceGroupHealth deviceGroupHealth : deviceGroups.values()) {
                deviceGroupHealth.refresh(snapshot);
                deviceGroupHealth.updateMetrics(snapshot);
            }
            // The capacity gauges are shared by both instances; the data device groups publish last.
            deviceGroups.get(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE).updateMetrics(snapshot);
            // List.equals compares the records element by element; against a null lastTaskRecords
            // it is false, so the first pass always audits.
            if (!taskRecords.equals(lastTaskRecords)) {
                for (DeviceInfo device : snapshot.getDevices()) {
                    // readSnapshot builds only StorageDeviceInfo entries, so this cast holds for
                    // every snapshot device.
                    StorageDeviceInfo storageDevice = (StorageDeviceInfo) device;
                    for (MaintenanceTask task : tasks) {
                        task.recordAudit(auditSink, storageDevice);
                    }
                    // Only devices whose audit changed them are written back, one putDevice each.
                    if (storageDevice.isModified()) {
                        deviceStore.putDevice(storageDevice.toStorageDevice());
                    }
                }
                // Reached only after every device was audited and stored; if a store call throws,
                // the field keeps its old value and the next pass audits again.
                lastTaskRecords = taskRecords;
            }
            for (MaintenanceTask task : tasks) {
                // Every task decides against the data device group, whatever content it concerns;
                // a null decision means nothing to schedule.
                TaskDecision decision = task.decide(now, snapshot,
                        deviceGroups.get(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE), config);
                if (decision != null) {
                    // Rows are written at once, so a later task's failure leaves earlier decisions
                    // recorded; their records enter a snapshot only on the next pass, since
                    // taskRecords was read at the start.
                    record(decision, now);
                }
            }

            HEALTHMANAGER.HealthManagerStatus.Builder status = HEALTHMANAGER.HealthManagerStatus.newBuilder();
            for (MaintenanceTask task : tasks) {
                task.reportStatus(snapshot.getDevices(), snapshot.getVolumes(), status);
            }
            for (DeviceGroupHealth deviceGroupHealth : deviceGroups.values()) {
                deviceGroupHealth.addHealthReasons(status);
            }
            // The built messages are compared by value, so a status that stays the same from pass
            // to pass is logged once.
            if (!status.build().equals(lastStatus)) {
                lastStatus = status.build();
                Logging.logMessage(6, this, "Health status: %s", TextFormat.shortDebugString(lastStatus));
            }
        } catch (ErrorResponseException e) {
            // Any database error ends the pass at whatever step it reached; the next pass starts
            // again from a fresh read.
            Logging.logMessage(7, this, "Pass skipped: %s", e.getMessage());
        }
    }

    private ClusterSnapshot readSnapshot(long now, List<MAINTENANCEDATAMODEL.Task> taskRecords)
            throws ErrorResponseException {
        List<DeviceInfo> devices = new ArrayList<>();
        Map<String, List<DeviceInfo>> devicesByService = new HashMap<>();
        // Each device gets only the task records naming its id; records without a device id never
        // match.
        for (DIRDATAMODEL.StorageDevice device : deviceStore.getDevices(null)) {
            DeviceInfo info = new StorageDeviceInfo(now, device, tasksOf(taskRecords,
                    task -> task.hasDeviceId() && task.getDeviceId() == device.getDeviceId()));
            devices.add(info);
            // Groups device views by service uuid for the service step below.
            devicesByService.computeIfAbsent(device.getServiceUuid(), uuid -> new ArrayList<>()).add(info);
        }
        List<ServiceInfo> services = new ArrayList<>();
        for (DIRDATAMODEL.NetworkServiceRegistration service : serviceTable.getServices()) {
            // A service with no devices gets an empty list rather than null.
            services.add(new ServiceInfo(service, devicesByService.getOrDefault(service.getUuid(), List.of())));
        }
        Map<ByteString, ACCOUNTINGDATAMODEL.VolumeUsage> usages = volumeUsageTable.getVolumeUsages();
        List<VolumeInfo> volumes = new ArrayList<>();
        for (DIRDATAMODEL.FilesystemVolume volume : volumeTable.getVolumes()) {
            // A volume with no usage row counts zero files needing catch-up.
            ACCOUNTINGDATAMODEL.VolumeUsage usage = usages.get(volume.getUuidBytes());
            volumes.add(new VolumeInfo(volume, new FilePlacementPolicy(volumeConfigurationTable
                    .getEffectiveConfiguration(volume).getConfiguration().getPlacementPolicy()),
                    usage == null ? 0 : usage.getCatchUpRequiredFileCount(),
                    tasksOf(taskRecords, task -> volume.getUuid().equals(task.getVolumeUuid()))));
        }
        // The snapshot also carries every record, for cluster-wide checks such as isTaskRunning.
        return new ClusterSnapshot(devices, services, volumes, tasksOf(taskRecords, task -> true));
    }

    private static List<TaskRecord> tasksOf(List<MAINTENANCEDATAMODEL.Task> taskRecords,
                                            Predicate<MAINTENANCEDATAMODEL.Task> filter) {
        // Keeps the input order; the returned list is unmodifiable.
        return taskRecords.stream().filter(filter).map(TaskRecord::new).toList();
    }

    /**
     * Records a scheduled task for each device or volume the decided tasks are restricted to, of
     * the device-level types the tasks consist of.
     */
    private void record(TaskDecision decision, long now) throws ErrorResponseException {
        // Example: a CATCH_UP spec restricted to devices 3 and 7 and one volume maps to two
        // device-level types, giving 2 × (2 + 1) = 6 new rows; a spec that restricts to nothing
        // writes none.
        for (TaskSpec spec : decision.getSpecs()) {
            Logging.logMessage(6, this, "Scheduling %s", spec);
            MAINTENANCEDATAMODEL.TaskDescriptor descriptor = spec.getDescriptor();
            for (MAINTENANCEDATAMODEL.TaskType type : entityTaskTypes(descriptor.getTaskType())) {
                for (long deviceId : descriptor.getRestrictToDevicesList()) {
                    taskTable.putTask(scheduled(type, now).setDeviceId(deviceId).build());
                }
                for (String volumeUuid : descriptor.getRestrictToVolumesList()) {
                    taskTable.putTask(scheduled(type, now).setVolumeUuid(volumeUuid).build());
                }
            }
        }
    }

    /**
     * Each row gets a fresh random UUID as its id, so every call yields a distinct id, and it
     * starts SCHEDULED at the pass time.
     */
    private static MAINTENANCEDATAMODEL.Task.Builder scheduled(MAINTENANCEDATAMODEL.TaskType type, long now) {
        return MAINTENANCEDATAMODEL.Task.newBuilder().setTaskId(UUID.randomUUID().toString()).setTaskType(type)
                .setState(MAINTENANCEDATAMODEL.TaskState.State.SCHEDULED).setScheduledTimestampMs(now);
    }

    private static List<MAINTENANCEDATAMODEL.TaskType> entityTaskTypes(MAINTENANCEDATAMODEL.TaskType type) {
        // Maps a cluster-level type to the per-device types that carry it out; CATCH_UP expands to
        // both data and metadata catch-up, and any other type passes through unchanged.
        switch (type) {
            case CLEANUP:
                return List.of(MAINTENANCEDATAMODEL.TaskType.CLEANUP_DATA_DEVICE);
            case CATCH_UP_DATA:
                return List.of(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE);
            case CATCH_UP_METADATA:
                return List.of(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA_DEVICE);
            case CATCH_UP:
                return List.of(MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE,
                        MAINTENANCEDATAMODEL.TaskType.CATCH_UP_METADATA_DEVICE);
            default:
                return List.of(type);
        }
    }

    /**
     * Clears what the tasks and device groups publish.
     */
    public synchronized void reset() {
        // Tasks and groups clear their own published state; clearing the two last-seen fields
        // makes the next pass audit and log again.
        tasks.forEach(MaintenanceTask::reset);
        deviceGroups.values().forEach(DeviceGroupHealth::clearMetrics);
        lastStatus = null;
        lastTaskRecords = null;
    }

    @Override
    public void onMasterStateChanged(boolean master, DIRTYPES.DatabaseSequenceNumber latestSeqNumber) {
        // Only a loss of master state resets; gaining it needs nothing here, since each pass reads
        // everything fresh.
        if (!master) {
            reset();
        }
    }
}
