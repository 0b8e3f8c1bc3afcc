/*
 * Sensor definition for the host kernel-problem alert. It builds a KernelProblemAlertInstance per
 * argument list, stops instances through their own stop, and supplies identifier, texts and check
 * interval.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class KernelProblemAlert implements Sensor {

    private final MonitoringContext monitor;

    public KernelProblemAlert(final MonitoringContext monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SensorInstance createInstance(final @SuppressWarnings("rawtypes") List argumentList) {
        // Creates a new instance per call.
        return new KernelProblemAlertInstance(this, monitor, argumentList);
    }

    @Override
    public void stopInstance(final SensorInstance instance) {
        instance.stop();
    }

    /**
     * 300 seconds; the window of the instance.
     */
    static final double CHECK_INTERVAL_SECONDS = 5 * 60;
    public static final String KERNEL_PROBLEM_ID = "system.kernel_problem";

    @Override
    public String getIdentifier() {
        return KERNEL_PROBLEM_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when there are kernel problems.";
    }

    @Override
    public String getSuggestedAction() {
        // This suggested action itself holds a %(hostname)s placeholder, like the message.
        return "Check kernel logs on the host %(hostname)s and consult your usual sources for Linux issues.";
    }

    @Override
    public String getMessage() {
        return "Kernel on host %(hostname)s has signaled problems that may lead to hanging IO or other problems.";
    }

}
