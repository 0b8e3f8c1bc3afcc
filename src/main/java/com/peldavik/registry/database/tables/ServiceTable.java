/*
 * Lists and stores network service registrations in the service table, keyed by service uuid.
 */
package com.peldavik.registry.database.tables;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The service registrations, by service uuid.
 */
public class ServiceTable {

    private static final String TABLE = "service";

    private final DatabaseService database;

    public ServiceTable(DatabaseService database) {
        this.database = database;
    }

    public List<DIRDATAMODEL.NetworkServiceRegistration> getServices() throws ErrorResponseException {
        // Copies the scanned values into a new list the caller may change without touching the
        // scan result.
        return new ArrayList<>(database.scan(TABLE, DIRDATAMODEL.NetworkServiceRegistration.parser()).values());
    }

    public void putService(DIRDATAMODEL.NetworkServiceRegistration service) throws ErrorResponseException {
        // Registrations with the same uuid share one key.
        database.put(TABLE, service.getUuid(), service);
    }
}
