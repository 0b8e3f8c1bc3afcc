package com.peldavik.server.model;

import com.peldavik.proto.MAINTENANCEDATAMODEL;

import java.util.Collection;

/**
 * The devices, services, volumes and task records of the cluster at one time.
 */
public class ClusterSnapshot {

    /**
     * The collections are held as passed in. The health manager builds them fresh for each pass.
     */
    private final Collection<DeviceInfo> devices;
    private final Collection<ServiceInfo> services;
    private final Collection<VolumeInfo> volumes;
    private final Collection<TaskRecord> tasks;

    public ClusterSnapshot(Collection<DeviceInfo> devices, Collection<ServiceInfo> services,
                           Collection<VolumeInfo> volumes, Collection<TaskRecord> tasks) {
        this.devices = devices;
        this.services = services;
        this.volumes = volumes;
        this.tasks = tasks;
    }

    public Collection<DeviceInfo> getDevices() {
        return devices;
    }

    /**
     * @return the device with the id, or null.
     */
    public DeviceInfo getDevice(long deviceId) {
        // Linear scan. When several devices share an id, the first one wins.
        return devices.stream().filter(device -> device.getDeviceId() == deviceId).findFirst().orElse(null);
    }

    public Collection<ServiceInfo> getServices() {
        return services;
    }

    public Collection<VolumeInfo> getVolumes() {
        return volumes;
    }

    /**
     * @return whether a task of the type is scheduled or runs anywhere in the cluster.
     */
    public boolean isTaskRunning(MAINTENANCEDATAMODEL.TaskType type) {
        // Counts only records for which isPending holds, across all devices and volumes.
        return tasks.stream().anyMatch(task -> task.getTaskType() == type && task.isPending());
    }
}
