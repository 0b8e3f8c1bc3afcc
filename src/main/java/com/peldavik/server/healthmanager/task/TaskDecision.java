package com.peldavik.server.healthmanager.task;

import java.util.Arrays;
import java.util.List;

/**
 * The tasks one maintenance task decided on in a pass of the health manager.
 */
public class TaskDecision {

    private final String name;
    private final List<TaskSpec> specs;

    /**
     * With no specs the list is empty. The list is fixed in size and backed by the argument array.
     */
    public TaskDecision(String name, TaskSpec... specs) {
        this.name = name;
        this.specs = Arrays.asList(specs);
    }

    public String getName() {
        return name;
    }

    public List<TaskSpec> getSpecs() {
        return specs;
    }

    @Override
    public String toString() {
        // Used in logs: the name, then the specs in list form.
        return name + " " + specs;
    }
}
