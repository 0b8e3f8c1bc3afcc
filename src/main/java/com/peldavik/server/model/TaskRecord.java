package com.peldavik.server.model;

import com.peldavik.proto.MAINTENANCEDATAMODEL;

/**
 * The record of a maintenance task for one device or volume.
 */
public class TaskRecord {

    /**
     * Every getter reads this message directly.
     */
    private final MAINTENANCEDATAMODEL.Task task;

    public TaskRecord(MAINTENANCEDATAMODEL.Task task) {
        this.task = task;
    }

    public MAINTENANCEDATAMODEL.TaskType getTaskType() {
        return task.getTaskType();
    }

    public MAINTENANCEDATAMODEL.TaskState.State getTaskState() {
        return task.getState();
    }

    public long getScheduledTimestampMs() {
        return task.getScheduledTimestampMs();
    }

    public long getEndTimestampMs() {
        return task.getEndTimestampMs();
    }

    /**
     * @return whether the task is scheduled or running.
     */
    boolean isPending() {
        // A running task also counts as pending, so skipIfScheduled and conflicts block on running
        // tasks too.
        return getTaskState() == MAINTENANCEDATAMODEL.TaskState.State.SCHEDULED || isRunning();
    }

    boolean isRunning() {
        return getTaskState() == MAINTENANCEDATAMODEL.TaskState.State.RUNNING;
    }
}
