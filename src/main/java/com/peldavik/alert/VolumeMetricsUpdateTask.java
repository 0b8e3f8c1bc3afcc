package com.peldavik.alert;

/**
 * The periodic update of the volume metrics.
 */
class VolumeMetricsUpdateTask implements Runnable {

    private final VolumeMetricsCollector collector;

    VolumeMetricsUpdateTask(VolumeMetricsCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        // Holds no state of its own; each run just asks the collector to update.
        collector.updateMetrics();
    }
}
