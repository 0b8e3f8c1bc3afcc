package com.peldavik.server.model;

import com.peldavik.proto.DIRDATAMODEL;

import java.util.List;

/**
 * A device of a cluster snapshot whose cleanup and catch-up times audits may advance; the changed
 * record is written back to the registry.
 */
public class StorageDeviceInfo extends DeviceInfo {

    /**
     * The record as first read; isModified compares the current record against it.
     */
    private final DIRDATAMODEL.StorageDevice original;

    public StorageDeviceInfo(long now, DIRDATAMODEL.StorageDevice device, List<TaskRecord> tasks) {
        super(now, device, tasks);
        original = device;
    }

    /**
     * @return whether the time advanced; a time not after the last cleanup changes nothing.
     */
    public boolean updateLastCleanupTime(long timeMs) {
        // The cleanup time only moves forward. An equal time also returns false and leaves the
        // record alone.
        if (timeMs <= device.getLastCleanupMs()) {
            return false;
        }
        device.setLastCleanupMs(timeMs);
        return true;
    }

    /**
     * @return whether an update changed the record.
     */
    public boolean isModified() {
        // Compares whole records, so a change made by any update counts, whichever field it
        // touched.
        return !original.equals(toStorageDevice());
    }

    public DIRDATAMODEL.StorageDevice toStorageDevice() {
        return device.build();
    }
}
