package com.peldavik.registry.database.store;

import com.google.protobuf.ByteString;
import com.peldavik.registry.usage.UsageSummary;

import java.util.Map;

/**
 * Read access to the accounted usage.
 */
public interface UsageDataSource {

    /**
     * @return the usage of each data device, by device id.
     */
    Map<ByteString, ? extends UsageSummary> getDeviceUsage();

    /**
     * @return the usage of each volume, by volume uuid.
     */
    Map<ByteString, ? extends UsageSummary> getVolumeUsage();

    /**
     * @return the usage of the volume, or null when none is accounted.
     */
    UsageSummary getUsageSummary(ByteString volumeUuid);
}
