package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceClockSyncSensor implements Sensor {
    /**
     * Configurable limit with a 50 ms default. The message reads it when called, so it shows the
     * current value.
     */
    static final TimeConstant MAX_CLOCK_DIFF = new TimeConstant(
            "monitoring.serviceClockSyncSensor.maxLocalGlobalDiff", 50, TimeUnit.MILLISECONDS);
    public static final String IDENTIFIER = "service.clock_out_of_sync";

    private final MonitoringContext context;

    public ServiceClockSyncSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new ClockOutOfSyncInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when there's a difference between a service's local clock and"
                + " the system clock of the Registry server";
    }

    @Override
public String getSuggestedAction() {
        return "Please check the status of the NTP services on your machines.";
    }

    @Override
public String getMessage() {
        // With the default value the text reads "...differs more than 50 ms from the registry
        // clock."
        return "Service %(service-uuid)s reported a local clock that differs more than "
                + MAX_CLOCK_DIFF.getInMs()
                + " ms from the registry clock. "
                + "Please check for proper clock synchronization on all machines.";
    }
}
