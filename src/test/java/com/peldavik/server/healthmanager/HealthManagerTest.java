/*
 * Runs HealthManager passes directly with chosen timestamps against an in-memory database. The
 * tests check which maintenance tasks a pass records in the TaskTable and that a pass after a task
 * finishes copies the task's end time back onto the device. Tasks are finished by writing them
 * back with state FINISHED, standing in for the worker that would run them. One test reads the
 * too-full gauge through a MonitoringContext.
 */
package com.peldavik.server.healthmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.database.tables.ServiceTable;
import com.peldavik.registry.database.tables.TaskTable;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.database.tables.VolumeUsageTable;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HealthManagerTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86_400_000;

    private DeviceStore devices;
    private ServiceTable services;
    private TaskTable tasks;
    private HealthManager healthManager;

    @BeforeEach
    void setUp() {
        DatabaseService database = new DatabaseService();
        devices = new DeviceStore(database);
        services = new ServiceTable(database);
        tasks = new TaskTable(database);
        healthManager = new HealthManager(database, devices, services,
                new VolumeTable(database), new VolumeConfigurationTable(database), new VolumeUsageTable(database));
        database.addMasterStateListener(healthManager);
        database.setPrimary(true);
    }

    /**
     * Every device built here is online, available and attached to service s1, with one content
     * entry.
     */
    private static DIRDATAMODEL.StorageDevice.Builder device(long id, DIRDATAMODEL.DeviceContent.Builder content) {
        return DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(id).setServiceUuid("s1").setAvailable(true)
                .setDeviceStatus(DIRDATAMODEL.StorageDevice.Status.ONLINE).addContent(content);
    }

    private List<MAINTENANCEDATAMODEL.Task> recorded(MAINTENANCEDATAMODEL.TaskType type) throws Exception {
        return tasks.getTasks().stream().filter(task -> task.getTaskType() == type).toList();
    }

    /**
     * Marks a task as finished at endMs by writing it back to the table.
     */
    private void finish(MAINTENANCEDATAMODEL.Task task, long endMs) throws Exception {
        tasks.putTask(task.toBuilder().setState(MAINTENANCEDATAMODEL.TaskState.State.FINISHED)
                .setEndTimestampMs(endMs).build());
    }

    @Test
    void passRecordsTheCleanupOfADueDeviceAndAuditsItOnceFinished() throws Exception {
        devices.putDevice(device(3, DIRDATAMODEL.DeviceContent.newBuilder()
                .setContentType(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE)).build());

        // The second pass, 1 ms later, must not record the cleanup a second time while the first
        // is still scheduled.
        healthManager.runPass(30 * DAY);
        healthManager.runPass(30 * DAY + 1);
        List<MAINTENANCEDATAMODEL.Task> recorded = tasks.getTasks();
        assertEquals(1, recorded.size());
        assertEquals(MAINTENANCEDATAMODEL.TaskType.CLEANUP_DATA_DEVICE, recorded.get(0).getTaskType());
        assertEquals(MAINTENANCEDATAMODEL.TaskState.State.SCHEDULED, recorded.get(0).getState());
        assertEquals(3, recorded.get(0).getDeviceId());

        finish(recorded.get(0), 30 * DAY + 2);
        // The pass after the task finished is expected to store the task's end time as the
        // device's last cleanup time. Only one device exists, so get(0) is that device.
        healthManager.runPass(30 * DAY + 3);
        assertEquals(30 * DAY + 2, devices.getDevices(null).get(0).getLastCleanupMs());
    }

    @Test
    void catchUpIsRecordedOnceWhileScheduledAndNotAgainInThePassItFinishes() throws Exception {
        // The device's service is registered as a storage service; the catch-up test includes it
        // alongside the device.
        services.putService(DIRDATAMODEL.NetworkServiceRegistration.newBuilder().setUuid("s1")
                .setServiceType(DIRDATAMODEL.NetworkServiceRegistration.ServiceType.STORAGE_SERVICE).build());
        // The device needs catch-up and was unavailable from day 1 to day 2; the passes run at day
        // 30.
        devices.putDevice(device(4, DIRDATAMODEL.DeviceContent.newBuilder()
                .setContentType(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE).setCatchUpRequired(true)
                .setUnavailableSinceMs(DAY).setLastUnavailableMs(2 * DAY)).build());
        var catchUp = MAINTENANCEDATAMODEL.TaskType.CATCH_UP_DATA_DEVICE;

        healthManager.runPass(30 * DAY);
        healthManager.runPass(30 * DAY + 1);
        assertEquals(1, recorded(catchUp).size());

        finish(recorded(catchUp).get(0), 30 * DAY + 2);
        // In the pass that sees the task finished, no new catch-up is recorded. The end time is
        // stored on the content entry as its last catch-up time.
        healthManager.runPass(30 * DAY + 3);
        assertEquals(1, recorded(catchUp).size());
        assertEquals(30 * DAY + 2, devices.getDevices(null).get(0).getContent(0).getLastCatchUpMs());
    }

    @Test
    void tooFullGaugeShowsTheDataDeviceGroupWhileMetadataDevicesExist() throws Exception {
        devices.putDevice(device(1, DIRDATAMODEL.DeviceContent.newBuilder()
                .setContentType(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE))
                .setTotalBytes(1000).setUsedBytes(900).build());
        devices.putDevice(device(2, DIRDATAMODEL.DeviceContent.newBuilder()
                .setContentType(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE))
                .setTotalBytes(1000).build());
        // The context is never handed to the health manager, yet the test expects it to see the
        // gauge after sampling.
        MonitoringContext context = new MonitoringContext();

        healthManager.runPass(DAY);
        context.sample(1);
        // 100 free out of 1000 is reported as 0.1 under the tag ALL. The metadata device has no
        // used bytes, so it is fully free, and the expected 0.1 reflects the data device alone.
        assertEquals(Map.of(1L, 0.1), context.getSeries("/health/device_group_too_full_free_percentage", 1)
                .get("tags=ALL"));
    }
}
