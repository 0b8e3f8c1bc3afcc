package com.peldavik.registry.usage;

import com.google.protobuf.ByteString;
import com.peldavik.proto.ACCOUNTING;

/**
 * The accounted usage of one entity: a volume, user, group, device or an aggregate scope.
 */
public interface UsageSummary {

    /**
     * The uuid or id of the entity, or the name of a scope for an aggregate.
     */
    ByteString getIdentifier();

    /**
     * The only int count; all the other counts are long.
     */
    int getVolumeCount();

    long getFileCount();

    long getErrorCount();

    long getDirectoryCount();

    long getSpecialFilesCount();

    long getDeleteAfterRetentionFileCount();

    long getLogicalBytes();

    long getHddPhysicalBytes();

    long getHddAllocatedBytes();

    long getSsdPhysicalBytes();

    long getSsdAllocatedBytes();

    long getNvmePhysicalBytes();

    long getNvmeAllocatedBytes();

    /**
     * The same values in the message form used by the accounting protocol.
     */
    ACCOUNTING.Usage toProto();
}
