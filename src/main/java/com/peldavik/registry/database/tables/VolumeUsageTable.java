/*
 * Stores the usage record of each volume in the volume_usage table under the UTF-8 text of the
 * volume uuid, converting between that text and ByteString at each method.
 */
package com.peldavik.registry.database.tables;

import com.google.protobuf.ByteString;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.ACCOUNTINGDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored usage of each volume, by volume uuid.
 */
public class VolumeUsageTable {

    private static final String TABLE = "volume_usage";

    private final DatabaseService database;

    public VolumeUsageTable(DatabaseService database) {
        this.database = database;
    }

    public Map<ByteString, ACCOUNTINGDATAMODEL.VolumeUsage> getVolumeUsages() throws ErrorResponseException {
        // Builds a fresh map from a full scan, so an empty table gives an empty map rather than
        // null.
        Map<ByteString, ACCOUNTINGDATAMODEL.VolumeUsage> usages = new HashMap<>();
        database.scan(TABLE, ACCOUNTINGDATAMODEL.VolumeUsage.parser())
                .forEach((volumeId, usage) -> usages.put(ByteString.copyFromUtf8(volumeId), usage));
        return usages;
    }

    public void putVolumeUsage(ByteString volumeId, ACCOUNTINGDATAMODEL.VolumeUsage usage)
            throws ErrorResponseException {
        database.put(TABLE, volumeId.toStringUtf8(), usage);
    }

    public void deleteVolumeUsage(ByteString volumeId) throws ErrorResponseException {
        database.delete(TABLE, volumeId.toStringUtf8());
    }
}
