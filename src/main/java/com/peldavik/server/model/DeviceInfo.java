package com.peldavik.server.model;

import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.MAINTENANCEDATAMODEL;

import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * A storage device as the registry knows it at the time of a cluster snapshot, with its task
 * records.
 */
public class DeviceInfo {

    /**
     * A builder copy of the stored device. Changes made to it, including through its contents,
     * reach the store only when the health manager writes the device back.
     */
    protected final DIRDATAMODEL.StorageDevice.Builder device;
    private final long now;
    private final List<TaskRecord> tasks;
    private final Map<DIRDATAMODEL.DeviceContent.ContentType, DeviceContentInfo> contents =
            new EnumMap<>(DIRDATAMODEL.DeviceContent.ContentType.class);

    DeviceInfo(long now, DIRDATAMODEL.StorageDevice device, List<TaskRecord> tasks) {
        this.device = device.toBuilder();
        this.now = now;
        this.tasks = tasks;
        // Each content is wrapped around its builder inside the device builder, so
        // DeviceContentInfo updates change this.device.
        for (DIRDATAMODEL.DeviceContent.Builder content : this.device.getContentBuilderList()) {
            contents.put(content.getContentType(), new DeviceContentInfo(content));
        }
    }

    public long getDeviceId() {
        return device.getDeviceId();
    }

    public DIRDATAMODEL.StorageDevice.Status getDeviceStatus() {
        return device.getDeviceStatus();
    }

    public boolean isOffline() {
        return getDeviceStatus() == DIRDATAMODEL.StorageDevice.Status.OFFLINE;
    }

    /**
     * @return whether the service of the device currently serves it.
     */
    public boolean isAvailable() {
        return device.getAvailable();
    }

    public boolean hasContent(DIRDATAMODEL.DeviceContent.ContentType type) {
        return contents.containsKey(type);
    }

    /**
     * @return the content of the type, or null when the device has none.
     */
    public DeviceContentInfo getContent(DIRDATAMODEL.DeviceContent.ContentType type) {
        return contents.get(type);
    }

    public Collection<String> getTags() {
        return device.getTagList();
    }

    public long getTotalBytes() {
        return device.getTotalBytes();
    }

    public long getUsedBytes() {
        return device.getUsedBytes();
    }

    /**
     * @return the name of the device's failure domain of the type, or "" when it has none.
     */
    public String getFailureDomain(GLOBALCONFIGURATION.FailureDomainType type) {
        // Any type other than RACK yields the machine.
        return type == GLOBALCONFIGURATION.FailureDomainType.RACK ? device.getRack() : device.getMachine();
    }

    public long getLastCleanupMs() {
        return device.getLastCleanupMs();
    }

    /**
     * @return the latest scheduled task of the type, or null.
     */
    public TaskRecord getLastTask(MAINTENANCEDATAMODEL.TaskType type) {
        return lastTask(tasks, type);
    }

    public boolean isTaskRunning(MAINTENANCEDATAMODEL.TaskType type) {
        return tasks.stream().anyMatch(task -> task.getTaskType() == type && task.isPending());
    }

    /**
     * @return why a task of the policy may not be scheduled for this device, or null.
     */
    public String getReasonNotToSchedule(TaskPolicy policy) {
        // The policy receives "device <id>" as the subject, together with all task records of this
        // device and its latest record of the policy's task type.
        return policy.getReasonNotToSchedule("device " + getDeviceId(), tasks, getLastTask(policy.getTaskType()));
    }

    public boolean needsCatchUp(DIRDATAMODEL.DeviceContent.ContentType type) {
        DeviceContentInfo content = contents.get(type);
        return content != null && content.needsCatchUp();
    }

    /**
     * @return a new set of the content types that need a catch-up.
     */
    public Collection<DIRDATAMODEL.DeviceContent.ContentType> getContentToCatchUp() {
        // An EnumSet, so the types come out in enum order. A new set is built on each call, so
        // callers may change it.
        Collection<DIRDATAMODEL.DeviceContent.ContentType> result =
                EnumSet.noneOf(DIRDATAMODEL.DeviceContent.ContentType.class);
        for (DIRDATAMODEL.DeviceContent.ContentType type : contents.keySet()) {
            if (needsCatchUp(type)) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * @return since when the earliest of the given contents has been unavailable.
     */
    public long getUnavailableSinceMs(Collection<DIRDATAMODEL.DeviceContent.ContentType> types) {
        // With no types this returns Long.MAX_VALUE. A type the device has no content of causes a
        // NullPointerException.
        long since = Long.MAX_VALUE;
        for (DIRDATAMODEL.DeviceContent.ContentType type : types) {
            since = Math.min(since, contents.get(type).getUnavailableSinceMs());
        }
        return since;
    }

    /**
     * @return for how long the contents to catch up have been due, since their earliest
     *         unavailability.
     */
    public long getCatchUpDuePeriodMs() {
        // For example, at now 10000 with the earliest unavailability at 4000, the period is 6000.
        // With nothing to catch up, now minus Long.MAX_VALUE gives a large negative number.
        return now - getUnavailableSinceMs(getContentToCatchUp());
    }

    static TaskRecord lastTask(List<TaskRecord> tasks, MAINTENANCEDATAMODEL.TaskType type) {
        // Picks the record with the greatest scheduled timestamp among those of the type, or null
        // when there is none.
        return tasks.stream().filter(task -> task.getTaskType() == type)
                .max(Comparator.comparingLong(TaskRecord::getScheduledTimestampMs)).orElse(null);
    }

    @Override
    public String toString() {
        return "device " + getDeviceId() + " " + getDeviceStatus();
    }
}
