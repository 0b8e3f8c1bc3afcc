package com.peldavik.server.model;

import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.registry.database.model.FilePlacementPolicy;

import java.util.List;

/**
 * A volume as the registry knows it at the time of a cluster snapshot, with its task records.
 */
public class VolumeInfo {

    private final DIRDATAMODEL.FilesystemVolume volume;
    private final FilePlacementPolicy placementPolicy;
    /**
     * The count the metadata service reported when the snapshot was taken.
     */
    private final long filesMarkedForCatchup;
    /**
     * The task records of this volume. Every policy check weighs all of them, and the last one of
     * a type feeds the grace check.
     */
    private final List<TaskRecord> tasks;

    public VolumeInfo(DIRDATAMODEL.FilesystemVolume volume, FilePlacementPolicy placementPolicy,
                      long filesMarkedForCatchup, List<TaskRecord> tasks) {
        this.volume = volume;
        this.placementPolicy = placementPolicy;
        this.filesMarkedForCatchup = filesMarkedForCatchup;
        this.tasks = tasks;
    }

    public String getUuid() {
        return volume.getUuid();
    }

    public boolean isDeleted() {
        return volume.getDeleted();
    }

    public FilePlacementPolicy getPlacementPolicy() {
        return placementPolicy;
    }

    /**
     * @return the number of files the metadata service marked as requiring a catch-up.
     */
    public long getFilesMarkedForCatchup() {
        return filesMarkedForCatchup;
    }

    /**
     * @return why a task of the policy may not be scheduled for this volume, or null.
     */
    public String getReasonNotToSchedule(TaskPolicy policy) {
        // The subject names the volume by uuid in the reason, as in "volume v1". The record picked
        // by DeviceInfo.lastTask for the policy's type decides the recent-success rule.
        return policy.getReasonNotToSchedule("volume " + getUuid(), tasks,
                DeviceInfo.lastTask(tasks, policy.getTaskType()));
    }
}
