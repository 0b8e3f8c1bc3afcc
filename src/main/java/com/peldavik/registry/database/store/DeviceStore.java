/*
 * Reads and writes storage device records in the database's device table, keyed by the decimal
 * text of the device id.
 */
package com.peldavik.registry.database.store;

import com.google.common.base.Predicate;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The device table: the storage device records by device id.
 */
public class DeviceStore {

    private static final String TABLE = "device";

    private final DatabaseService database;

    public DeviceStore(DatabaseService database) {
        this.database = database;
    }

    /**
     * @return the devices the filter accepts; a null filter accepts all.
     */
    public List<DIRDATAMODEL.StorageDevice> getDevices(Predicate<? super DIRDATAMODEL.StorageDevice> filter)
            throws ErrorResponseException {
        List<DIRDATAMODEL.StorageDevice> devices = new ArrayList<>();
        // Each call scans and parses the whole table, so the cost grows with the number of devices
        // whatever the filter.
        for (DIRDATAMODEL.StorageDevice device : database.scan(TABLE, DIRDATAMODEL.StorageDevice.parser()).values()) {
            if (filter == null || filter.apply(device)) {
                devices.add(device);
            }
        }
        return devices;
    }

    public void putDevice(DIRDATAMODEL.StorageDevice device) throws ErrorResponseException {
        // The key is the decimal text of the id, so 42 is stored under "42" and records with the
        // same id share one key.
        database.put(TABLE, Long.toString(device.getDeviceId()), device);
    }
}
