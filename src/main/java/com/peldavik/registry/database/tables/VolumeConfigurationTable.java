package com.peldavik.registry.database.tables;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

/**
 * The volume configuration table: the named configurations the volumes refer to.
 */
public class VolumeConfigurationTable {

    private static final String TABLE = "volume_configuration";

    private final DatabaseService database;

    public VolumeConfigurationTable(DatabaseService database) {
        this.database = database;
    }

    public void putConfiguration(DIRDATAMODEL.VolumeConfiguration configuration) throws ErrorResponseException {
        // Keyed by name, which is the name volumes and base configurations refer to.
        database.put(TABLE, configuration.getName(), configuration);
    }

    /**
     * @return the volume's configuration with what it leaves unset taken from its base
     *         configurations; a configuration that does not exist adds nothing.
     */
    public DIRDATAMODEL.VolumeConfiguration getEffectiveConfiguration(DIRDATAMODEL.FilesystemVolume volume)
            throws ErrorResponseException {
        return resolve(volume.getVolumeConfigurationName());
    }

    private DIRDATAMODEL.VolumeConfiguration resolve(String name) throws ErrorResponseException {
        DIRDATAMODEL.VolumeConfiguration configuration =
                database.get(TABLE, name, DIRDATAMODEL.VolumeConfiguration.parser());
        if (configuration == null) {
            // A missing configuration, including a missing base, resolves to the default instance
            // and so adds nothing.
            return DIRDATAMODEL.VolumeConfiguration.getDefaultInstance();
        }
        if (!configuration.hasBaseConfigurationName()) {
            return configuration;
        }
        // The base is resolved first and the configuration merged over it, so fields the
        // configuration sets win. For example, base a=1, b=2 and derived b=3 give a=1, b=3.
        // Repeated fields are appended to the base's.
        return resolve(configuration.getBaseConfigurationName()).toBuilder().mergeFrom(configuration).build();
    }
}
