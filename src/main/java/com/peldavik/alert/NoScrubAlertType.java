/*
 * Supplies the identifier and texts for the no-scrub alert and creates NoScrubAlert instances that
 * all share the MonitoringContext passed in; stopInstance only delegates to the instance.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alerts on volumes that have not been scrubbed for too long.
 *
 */
public class NoScrubAlertType implements Sensor {
    private final MonitoringContext context;

    public NoScrubAlertType(MonitoringContext context) {
        this.context = context;
    }

    /**
     * Each call builds a separate NoScrubAlert; the parameters are passed through unchanged.
     */
    @Override
    public SensorInstance createInstance(List parameters) {
        return new NoScrubAlert(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        // NO_SCRUB_ID is declared at the end of the class; as a static constant it is already set
        // when this method runs.
        return NO_SCRUB_ID;
    }

    @Override
    public String getDescription() {
        // Unlike the descriptions of the other alert types, this one also carries the %(0)t
        // placeholder.
        return "Alert on volumes that have not been scrubbed for %(0)t.";
    }

    @Override
    public String getSuggestedAction() {
        return "Start a scrub or check why recent scrubs were unsuccessful or incomplete.";
    }

    @Override
    public String getMessage() {
        return "Volume %(volume-uuid)s has not been scrubbed for at least %(0)t.";
    }

    public static final String NO_SCRUB_ID = "volume.no_scrub_for_too_long";
}
