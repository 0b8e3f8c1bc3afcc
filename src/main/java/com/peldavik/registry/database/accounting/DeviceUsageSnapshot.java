/*
 * Immutable usage summary for the devices scope. It carries only the HDD and SSD capacity totals
 * computed by DeviceCapacityTotals, reports zero for every other counter, and cannot be turned
 * into a protobuf message.
 */
package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;
import com.peldavik.proto.ACCOUNTING;
import com.peldavik.registry.usage.UsageSummary;

/**
 * Holds the total HDD and SSD device capacities that are submitted to the Metrics framework.
 */
class DeviceUsageSnapshot implements UsageSummary {
    final DeviceCapacityTotals collector;
    private final long hddPhysicalBytes;
    private final long ssdPhysicalBytes;

    DeviceUsageSnapshot(DeviceCapacityTotals dt,
                        long hddBytes, long ssdBytes) {
        this.collector = dt;
        this.hddPhysicalBytes = hddBytes;
        this.ssdPhysicalBytes = ssdBytes;
    }

    @Override
    public ByteString getIdentifier() {
        // Every snapshot shares the fixed DEVICES scope identifier rather than a per-device one.
        return UsageScope.DEVICES.getIdentifierBytes();
    }

    @Override
    public long getHddPhysicalBytes() {
        return hddPhysicalBytes;
    }

    @Override
    public long getSsdPhysicalBytes() {
        return ssdPhysicalBytes;
    }

    /**
     * Volume, file and allocation counters do not apply to device totals and are reported as zero.
     */
    @Override
    public int getVolumeCount() {
        return 0;
    }

    @Override
    public long getFileCount() {
        return 0;
    }

    @Override
    public long getErrorCount() {
        return 0;
    }

    @Override
    public long getDirectoryCount() {
        return 0;
    }

    @Override
    public long getSpecialFilesCount() {
        return 0;
    }

    @Override
    public long getDeleteAfterRetentionFileCount() {
        return 0;
    }

    @Override
    public long getLogicalBytes() {
        return 0;
    }

    @Override
    public long getHddAllocatedBytes() {
        return 0;
    }

    @Override
    public long getSsdAllocatedBytes() {
        return 0;
    }

    @Override
    public long getNvmePhysicalBytes() {
        return 0;
    }

    @Override
    public long getNvmeAllocatedBytes() {
        return 0;
    }

    /**
     * Serialization is not supported for this summary; the call always throws
     * UnsupportedOperationException.
     */
    @Override
    public ACCOUNTING.Usage toProto() {
        throw new UnsupportedOperationException();
    }
}
