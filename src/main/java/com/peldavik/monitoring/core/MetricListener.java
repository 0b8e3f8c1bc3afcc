package com.peldavik.monitoring.core;

/**
 * Subscribed to a MonitoringContext, which calls evaluate after each sampling of the metrics.
 */
public interface MetricListener {

    /**
     * sample calls this after releasing its lock; a RuntimeException thrown here is logged and not
     * passed on.
     */
    void evaluate();

    String getIdentifier();

    String getHumanReadableSummary();

    void appendExpression(StringBuilder sb);
}
