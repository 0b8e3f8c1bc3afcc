/*
 * Wraps a registry's storage device record and exposes placement data read from it: identity,
 * status, free space, tags and failure domains. Every getter reads the wrapped record when called.
 */
package com.peldavik.common.device;

import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRREGISTRY;
import com.peldavik.proto.GLOBALCONFIGURATION;

import java.util.Collection;

/**
 * A device as the registry reported it for placement.
 */
public class Device {

    private final DIRDATAMODEL.StorageDevice device;

    public Device(DIRDATAMODEL.StorageDevice device) {
        this.device = device;
    }

    public String getServiceUuid() {
        return device.getServiceUuid();
    }

    public DeviceId getId() {
        return new DeviceId(device.getDeviceId());
    }

    public boolean isAvailable() {
        return device.getAvailable();
    }

    public DIRDATAMODEL.StorageDevice.Status getDeviceStatus() {
        return device.getDeviceStatus();
    }

    public long getFreeSpace() {
        // Free space is total bytes minus used bytes: 500 total and 120 used give 380. The result
        // goes negative if the record reports more used bytes than total bytes.
        return device.getTotalBytes() - device.getUsedBytes();
    }

    public long getOutstandingObjectLoading() {
        return device.getOutstandingObjectLoadingBytes();
    }

    public DIRDATAMODEL.StorageDevice.DiskType getHardwareType() {
        return device.getDetectedDiskType();
    }

    public Collection<String> getTags() {
        return device.getTagList();
    }

    /**
     * @return the failure domain of the type the device is in, or null.
     */
    public DIRREGISTRY.FailureDomainInfo getFailureDomain(GLOBALCONFIGURATION.FailureDomainType type) {
        // Only RACK reads the rack name, and every other failure domain type uses the machine
        // name.
        String name = type == GLOBALCONFIGURATION.FailureDomainType.RACK ? device.getRack() : device.getMachine();
        // An empty name means the device has no domain of that type, so the method returns null
        // instead of building an info record.
        return name.isEmpty() ? null : DIRREGISTRY.FailureDomainInfo.newBuilder().setName(name).build();
    }
}
