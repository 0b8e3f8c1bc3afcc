/*
 * Wraps a numeric device id and prints it as a decimal number.
 */
package com.peldavik.common.device;

/**
 * The id of a device.
 */
public class DeviceId {

    private final long deviceId;

    public DeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * equals is not overridden, so compare ids by getDeviceId().
     */
    @Override
    public String toString() {
        return Long.toString(deviceId);
    }
}
