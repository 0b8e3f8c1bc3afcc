package com.peldavik.server.model;

import com.peldavik.proto.MAINTENANCEDATAMODEL;

import java.util.Collection;
import java.util.Set;

/**
 * When a task of one type may be scheduled for a device or volume, judged by the task records of
 * that device or volume.
 */
public class TaskPolicy {

    private final MAINTENANCEDATAMODEL.TaskType taskType;
    /**
     * Read only by toString in this class.
     */
    private final int priority;
    private boolean skipIfScheduled;
    private boolean skipIfRunning;
    private boolean skipIfRecentlySucceeded;
    private long successGracePeriodMs;
    /**
     * Empty by default, so no other task type conflicts until a set is given.
     */
    private Set<MAINTENANCEDATAMODEL.TaskType> conflictingTaskTypes = Set.of();
    /**
     * Zero until updateTime is called. The grace check measures from this value, so it must be set
     * before each check.
     */
    private long now;

    public TaskPolicy(MAINTENANCEDATAMODEL.TaskType taskType, int priority) {
        this.taskType = taskType;
        this.priority = priority;
    }

    /** Skips while a task of the type is scheduled or running. */
    public TaskPolicy skipIfScheduled() {
        skipIfScheduled = true;
        return this;
    }

    /** Skips while a task of the type is running. */
    public TaskPolicy skipIfRunning() {
        skipIfRunning = true;
        return this;
    }

    /** Skips while the last task of the type finished within the success grace period. */
    public TaskPolicy skipIfRecentlySucceeded() {
        skipIfRecentlySucceeded = true;
        return this;
    }

    public TaskPolicy successGracePeriodMs(long successGracePeriodMs) {
        this.successGracePeriodMs = successGracePeriodMs;
        return this;
    }

    /** Skips while a task of one of these types is scheduled or running. */
    public TaskPolicy conflictingTaskTypes(Set<MAINTENANCEDATAMODEL.TaskType> conflictingTaskTypes) {
        this.conflictingTaskTypes = conflictingTaskTypes;
        return this;
    }

    /** Sets the time the grace period is measured from. */
    public void updateTime(long now) {
        this.now = now;
    }

    /**
     * @return why a task may not be scheduled for the subject with these task records, or null.
     */
    String getReasonNotToSchedule(String subject, Collection<TaskRecord> tasks, TaskRecord lastTask) {
        // Every record is weighed, not just the last one, and the first rule that matches gives
        // the reason.
        for (TaskRecord task : tasks) {
            // A record of the policy's own type is never treated as a conflict, even if its type
            // is also in the conflicting set.
            if (task.getTaskType() == taskType) {
                // Tested before the scheduled rule, so with both flags set a running task gives
                // the running reason.
                if (skipIfRunning && task.isRunning()) {
                    return String.format("%s task for %s is running", taskType, subject);
                }
                if (skipIfScheduled && task.isPending()) {
                    return String.format("%s task for %s is already scheduled", taskType, subject);
                }
            } else if (conflictingTaskTypes.contains(task.getTaskType()) && task.isPending()) {
                return String.format("%s task for %s conflicts with %s task", taskType, subject, task.getTaskType());
            }
        }
        // Only a FINISHED last task delays scheduling; failed or other states never do. Example: a
        // task that ended at 1000 with a grace of 500 skips while now is below 1500, and may be
        // scheduled from 1500 on.
        if (skipIfRecentlySucceeded && lastTask != null
                && lastTask.getTaskState() == MAINTENANCEDATAMODEL.TaskState.State.FINISHED
                && lastTask.getEndTimestampMs() + successGracePeriodMs > now) {
            return String.format("%s task for %s succeeded recently", taskType, subject);
        }
        return null;
    }

    MAINTENANCEDATAMODEL.TaskType getTaskType() {
        return taskType;
    }

    @Override
    public String toString() {
        return taskType + " priority " + priority;
    }
}
