/*
 * Describes the client clock-skew alert to the sensor framework. It supplies a fixed identifier,
 * description, suggested action and message text, and creates ClockSkewAlert instances that all
 * share the MonitoringContext given here. The type keeps no list of its instances, so stopping one
 * is left to the instance itself.
 */
package com.peldavik.alert;

import com.peldavik.constants.TimeConstant;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClockSkewAlertType implements Sensor {
    /**
     * Built from a setting key, the value 50 and milliseconds as the unit; getMessage reads it
     * through getInMs.
     */
    static final TimeConstant CLOCK_SKEW_THRESHOLD =
            new TimeConstant("monitoring.clientClockSyncSensor.maxLocalGlobalDiff", 50,
                    TimeUnit.MILLISECONDS);
    public static final String CLOCK_OUT_OF_SYNC_ID = "client.clock_out_of_sync";

    private final MonitoringContext context;

    public ClockSkewAlertType(MonitoringContext context) {
        this.context = context;
    }

    /**
     * Builds a separate ClockSkewAlert per call with the given parameters.
     */
    @Override
    public SensorInstance createInstance(List parameters) {
        return new ClockSkewAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return CLOCK_OUT_OF_SYNC_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when client's local clock differs from the system clock of the " +
                "Registry server";
    }

    @Override
    public String getSuggestedAction() {
        return "Please check the status of the NTP services on your machines.";
    }

    @Override
    public String getMessage() {
        // Assembled on each call, because getInMs is a method call and not a compile-time
        // constant.
        return
                "Client %(service-uuid)s reported a local clock that differs more than " +
                        CLOCK_SKEW_THRESHOLD.getInMs() +
                        " ms from the registry clock. Please check for proper clock synchronization on all machines.";
    }
}
