/*
 * Tells whether a task record's state is FAILED; scheduled, running and finished records all count
 * as not failed.
 */
package com.peldavik.server.tasks;

import com.peldavik.proto.MAINTENANCEDATAMODEL;
import com.peldavik.server.model.TaskRecord;

/**
 * Rules on task records.
 */
public class TaskRecords {

    public static boolean isFailed(TaskRecord task) {
        return task.getTaskState() == MAINTENANCEDATAMODEL.TaskState.State.FAILED;
    }
}
