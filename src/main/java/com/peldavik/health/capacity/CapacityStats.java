package com.peldavik.health.capacity;

/**
 * The capacity of a set of devices. It is too full when its free space cannot take the data of
 * its fullest device.
 */
class CapacityStats {
    long totalBytes;
    long usedBytes;
    int deviceCount;
    /** The data of the failure domains sampled, which must move elsewhere when they fail. */
    private long domainSize;
    private long largestDeviceUsedBytes;

    void addSample(long totalBytes, long usedBytes, long bytesPerDomain) {
        this.totalBytes += totalBytes;
        this.usedBytes += usedBytes;
        domainSize += bytesPerDomain;
        // The fullest device sets the bar: when it fails, its used bytes need free space
        // elsewhere.
        largestDeviceUsedBytes = Math.max(largestDeviceUsedBytes, usedBytes);
        deviceCount++;
    }

    int getUsableDeviceCount() {
        return deviceCount;
    }

    long getFreeBytes() {
        return totalBytes - usedBytes;
    }

    long getDomainSize() {
        return domainSize;
    }

    boolean isTooFull() {
        // Three devices of 100 bytes with 60 used each: 120 free, not below 60, so not too full.
        return getFreeBytes() < largestDeviceUsedBytes;
    }

    @Override
    public String toString() {
        return deviceCount + " devices, " + usedBytes + " of " + totalBytes + " bytes used";
    }
}
