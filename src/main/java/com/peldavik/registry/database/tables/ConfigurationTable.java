/*
 * Reads the cluster's single system configuration record from the configuration table.
 */
package com.peldavik.registry.database.tables;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.registry.database.DatabaseService;

/**
 * The system configuration of the cluster.
 */
public class ConfigurationTable {

    private static final String TABLE = "configuration";
    /**
     * The one row key the configuration is kept under.
     */
    private static final String SYSTEM = "system";

    private final DatabaseService database;

    public ConfigurationTable(DatabaseService database) {
        this.database = database;
    }

    /**
     * @return the stored configuration, or the default one.
     */
    public GLOBALCONFIGURATION.SystemConfiguration getSystemConfiguration() throws ErrorResponseException {
        GLOBALCONFIGURATION.SystemConfiguration configuration =
                database.get(TABLE, SYSTEM, GLOBALCONFIGURATION.SystemConfiguration.parser());
        // Callers never get null: with no stored record they get the protobuf default instance,
        // whose fields all hold their default values.
        return configuration == null ? GLOBALCONFIGURATION.SystemConfiguration.getDefaultInstance() : configuration;
    }
}
