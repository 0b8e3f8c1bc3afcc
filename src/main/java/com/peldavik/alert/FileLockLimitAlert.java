/*
 * Supplies the sensor for data services that hit the per-file lock limit. Each createInstance call
 * builds a new FileLockLimitInstance from the shared MonitoringContext and the caller's
 * parameters. stopInstance delegates to the instance, and the getters return the fixed identifier
 * and text. The class also holds a check period and a status path as constants.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

public class FileLockLimitAlert implements Sensor {
    /**
     * 60 * 10 gives 600 seconds, ten minutes, stored as a long; it is public, so code outside the
     * package can read it.
     */
    public static final long LOCK_CHECK_PERIOD_SECONDS = 60 * 10;
    public final static String FILE_LOCK_LIMIT_ID =
            "service.file_lock_limit";
    final private MonitoringContext context;
    /**
     * Package-private, so only classes in com.peldavik.alert can read this path.
     */
    final static String LOCK_LIMIT_REACHED_PATH =
            "/data/file_lock_manager/lock_limit_reached";


    public FileLockLimitAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FileLockLimitInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FILE_LOCK_LIMIT_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when a data service has reached the maximum number "
                + "of locks on a file.";
    }

    @Override
    public String getSuggestedAction() {
        return "Your application needs to modified to request fewer "
                + "(range) locks on a single file.";
    }

    @Override
    public String getMessage() {
        // Only the service id is filled in; neither the file nor the lock count appears in the
        // message.
        return "Data service %(service-uuid)s detected too many locks "
                + "for a single file.";
    }
}
