package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Alerts on volumes that have no elected primary replica.
 */
public class NoPrimarySensor implements Sensor {
    public static final String IDENTIFIER = "volume.has_no_primary";
    /**
     * 90 000 ms (60 000 plus 30 000).
     */
    protected final static long NO_PRIMARY_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30);

    private final MonitoringContext context;

    public NoPrimarySensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new NoPrimaryInstance(this, context, parameters);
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
        return "Alert on volumes that do not have a primary replica.";
    }

    @Override
public String getSuggestedAction() {
        // The volume is named through the db key here as well.
        return "Please make sure that a majority of all metadata devices from the replica set of volume %(db)s are reported as online.";
    }

    @Override
public String getMessage() {
        return "Volume %(db)s is not accessible because no primary replica could be elected.";
    }

}
