package com.peldavik.registry.database.tables;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The volume table: the volume records by uuid. A deleted volume keeps its record, marked deleted.
 */
public class VolumeTable {

    private static final String TABLE = "volume";

    private final DatabaseService database;

    public VolumeTable(DatabaseService database) {
        this.database = database;
    }

    /**
     * @return the volumes that are not deleted.
     */
    public List<DIRDATAMODEL.FilesystemVolume> getVolumes() throws ErrorResponseException {
        List<DIRDATAMODEL.FilesystemVolume> volumes = new ArrayList<>();
        for (DIRDATAMODEL.FilesystemVolume volume
                : database.scan(TABLE, DIRDATAMODEL.FilesystemVolume.parser()).values()) {
            // Deleted volumes keep their records but are left out here.
            if (!volume.getDeleted()) {
                volumes.add(volume);
            }
        }
        return volumes;
    }

    /**
     * @return the volume record, deleted or not, or null.
     */
    public DIRDATAMODEL.FilesystemVolume getVolume(String uuid) throws ErrorResponseException {
        // Unlike getVolumes, this also returns records marked deleted.
        return database.get(TABLE, uuid, DIRDATAMODEL.FilesystemVolume.parser());
    }

    public void putVolume(DIRDATAMODEL.FilesystemVolume volume) throws ErrorResponseException {
        // Keyed by uuid, so the record of an existing volume is written under its key.
        database.put(TABLE, volume.getUuid(), volume);
    }
}
