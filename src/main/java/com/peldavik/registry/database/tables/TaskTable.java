/*
 * Lists and stores maintenance task records in the task table, keyed by task id.
 */
package com.peldavik.registry.database.tables;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.registry.database.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The maintenance task records, one per task and device or volume, by task id.
 */
public class TaskTable {

    private static final String TABLE = "task";

    private final DatabaseService database;

    public TaskTable(DatabaseService database) {
        this.database = database;
    }

    public List<MAINTENANCEDATAMODEL.Task> getTasks() throws ErrorResponseException {
        // Reads every record on each call and returns them in a fresh list the caller owns.
        return new ArrayList<>(database.scan(TABLE, MAINTENANCEDATAMODEL.Task.parser()).values());
    }

    public void putTask(MAINTENANCEDATAMODEL.Task task) throws ErrorResponseException {
        // Records with the same task id share one key.
        database.put(TABLE, task.getTaskId(), task);
    }
}
