package com.peldavik.common.device;

import java.util.Collection;
import java.util.List;

/**
 * The devices of one update, and which of them are healthy: those with at least the minimum free
 * space left.
 */
public class DeviceState {

    /**
     * Holds no devices, and its minimum of 0 makes any device with non-negative free space
     * healthy.
     */
    public static final DeviceState EMPTY = new DeviceState(List.of(), 0);

    private final Collection<Device> devices;
    private final long minFreeSpace;

    DeviceState(Collection<Device> devices, long minFreeSpace) {
        this.devices = devices;
        this.minFreeSpace = minFreeSpace;
    }

    public Collection<Device> getDevices() {
        return devices;
    }

    public boolean isHealthy(Device device) {
        // A device with exactly the minimum free space counts as healthy.
        return device.getFreeSpace() >= minFreeSpace;
    }
}
