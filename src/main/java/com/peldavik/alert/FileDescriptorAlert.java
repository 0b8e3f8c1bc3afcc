/*
 * Supplies the sensor for services that use too large a share of their file descriptors. Each
 * createInstance call builds a new FileDescriptorInstance from the shared MonitoringContext and
 * the given parameters. stopInstance forwards to the instance, and the getters return the fixed
 * identifier and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/* Consider adding host name to notification */
public class FileDescriptorAlert implements Sensor {
    public final static String FILE_DESCRIPTORS_ID =
            "service.used_file_descriptors";
    final private MonitoringContext context;

    public FileDescriptorAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new FileDescriptorInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return FILE_DESCRIPTORS_ID;
    }

    @Override
    public String getDescription() {
        // Description and message both render the threshold with %(0)d.
        return "Alert when a service uses more than %(0)d percent of " +
                "its file descriptors";
    }

    @Override
    public String getSuggestedAction() {
        // The service file name is left as the literal "<name>"; only %(service-uuid)s is a
        // placeholder here.
        return "Increase the ulimit in /etc/systemd/system/peldavik-<name>.service " +
                "for %(service-uuid)s.";
    }

    @Override
    public String getMessage() {
        // The percent sign after %(0)d is written as %%, the escaped form of a literal percent
        // sign that FullJvmHeapAlert's message also uses, whereas the description spells out
        // "percent".
        return "Service %(service-uuid)s using more than %(0)d%% of " +
                "its file descriptors";
    }
}
