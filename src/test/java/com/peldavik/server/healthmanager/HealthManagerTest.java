package com.peldavik.server.healthmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

import org.junit.jupiter.api.Test;

class HealthManagerTest {

    private static final long DAY = 86_400_000;

    @Test
    void passRecordsTheCleanupOfADueDeviceAndAuditsItOnceFinished() throws Exception {
        DatabaseService database = new DatabaseService();
        DeviceStore devices = new DeviceStore(database);
        HealthManager healthManager = new HealthManager(database, devices, new ServiceTable(database),
                new VolumeTable(database), new VolumeConfigurationTable(database), new VolumeUsageTable(database));
        database.addMasterStateListener(healthManager);
        database.setPrimary(true);
        devices.putDevice(DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(3)
                .setDeviceStatus(DIRDATAMODEL.StorageDevice.Status.ONLINE)
                .addContent(DIRDATAMODEL.DeviceContent.newBuilder()
                        .setContentType(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE)).build());
        TaskTable tasks = new TaskTable(database);

        healthManager.runPass(30 * DAY);
        healthManager.runPass(30 * DAY + 1);
        List<MAINTENANCEDATAMODEL.Task> recorded = tasks.getTasks();
        assertEquals(1, recorded.size());
        assertEquals(MAINTENANCEDATAMODEL.TaskType.CLEANUP_DATA_DEVICE, recorded.get(0).getTaskType());
        assertEquals(MAINTENANCEDATAMODEL.TaskState.State.SCHEDULED, recorded.get(0).getState());
        assertEquals(3, recorded.get(0).getDeviceId());

        tasks.putTask(recorded.get(0).toBuilder().setState(MAINTENANCEDATAMODEL.TaskState.State.FINISHED)
                .setEndTimestampMs(30 * DAY + 2).build());
        healthManager.runPass(30 * DAY + 3);
        assertEquals(30 * DAY + 2, devices.getDevices(null).get(0).getLastCleanupMs());
    }
}
