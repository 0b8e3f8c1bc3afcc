/*
 * Pairs a task descriptor with a readable reason; toString renders the descriptor as short
 * protobuf text followed by the reason in parentheses, which is what the health manager logs when
 * scheduling.
 */
package com.peldavik.server.healthmanager.task;

import com.google.protobuf.TextFormat;
import com.peldavik.constants.IntegerConstant;
import com.peldavik.proto.MAINTENANCEDATAMODEL;

/**
 * A task the health manager decided on, and why.
 */
public class TaskSpec {

    /**
     * Named, configurable integer priorities with defaults of 10 for cleanup, 50 for catch-up and
     * 40 for catch-up of marked files.
     */
    public static final IntegerConstant cleanupPriority = new IntegerConstant("healthManager.cleanupPriority", 10);
    public static final IntegerConstant catchUpPriority = new IntegerConstant("healthManager.catchUpPriority", 50);
    public static final IntegerConstant catchupMarkedFilesPriority =
            new IntegerConstant("healthManager.catchupMarkedFilesPriority", 40);

    private final MAINTENANCEDATAMODEL.TaskDescriptor descriptor;
    private final String reason;

    public TaskSpec(MAINTENANCEDATAMODEL.TaskDescriptor descriptor, String reason) {
        this.descriptor = descriptor;
        this.reason = reason;
    }

    public MAINTENANCEDATAMODEL.TaskDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String toString() {
        return TextFormat.shortDebugString(descriptor) + " (" + reason + ")";
    }
}
