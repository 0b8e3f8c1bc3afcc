/*
 * Supplies the sensor for services whose JVM heap is nearly full. Each createInstance call builds
 * a new FullJvmHeapInstance from the shared MonitoringContext and the given parameters, and
 * stopInstance delegates to that instance. Unlike the other getters, getMessage computes part of
 * its text from a configurable threshold constant.
 */
package com.peldavik.alert;

import com.peldavik.constants.DoubleConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FullJvmHeapAlert implements Sensor {
    /**
     * The threshold is a fraction of the maximum heap, with key
     * "monitoring.serviceFullJvmHeapSensor.threshold" and default 0.99; getMessage scales it to a
     * percentage.
     */
    final static DoubleConstant FULL_JVM_HEAP_THRESHOLD =
            new DoubleConstant("monitoring.serviceFullJvmHeapSensor.threshold", 0.99);

    public final static String FULL_JVM_HEAP_ID =
            "service.full_jvm_heap";
    final private MonitoringContext context;

    public FullJvmHeapAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FullJvmHeapInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FULL_JVM_HEAP_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a service's heap becomes full.";
    }

    @Override
    public String getSuggestedAction() {
        return "If you suspect too-low memory settings, increase the service's "
                + "maximum heap size in /etc/default/peldavik in "
                + "2GB steps.";
    }

    @Override
    public String getMessage() {
        // The threshold is read on each call, multiplied by 100 and truncated by the int cast: the
        // default 0.99 gives 99, and a value of 0.995 would also give 99. The following %% stays
        // in the text as the escaped percent sign.
        return "Service %(service-uuid)s reported a JVM heap using more than "
                + (int)(FULL_JVM_HEAP_THRESHOLD.get() * 100.0)
                + "%% of its configured MAX_MEM_... memory.";
    }
}
