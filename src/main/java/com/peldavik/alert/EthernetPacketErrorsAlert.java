/*
 * Supplies the sensor for ethernet packet errors on a host interface. Each createInstance call
 * builds a new EthernetPacketErrorsInstance from the shared MonitoringContext and the caller's
 * parameters. stopInstance forwards to the instance, and the getters return the fixed identifier
 * and text templates.
 */
package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Alert on ethernet packet transmission errors.
 */
public class EthernetPacketErrorsAlert implements Sensor {
    public final static String ETHERNET_ERRORS_ID =
            "device.ethernet_packet_errors";
    /**
     * The key text is the same as the %(interface-name)s placeholder used in getSuggestedAction
     * and getMessage, so renaming one without the other breaks the match.
     */
    static final String INTERFACE_NAME_KEY = "interface-name";
    final private MonitoringContext context;

    public EthernetPacketErrorsAlert(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        // A new instance is created for each call and uses only the given parameters.
        return new EthernetPacketErrorsInstance(this, context, parameters);
    }

    @Override
    public void stopInstance(SensorInstance instance) {
        instance.stop();
    }

    @Override
    public String getIdentifier() {
        return ETHERNET_ERRORS_ID;
    }

    @Override
    public String getDescription() {
        return "Alert when ethernet packet transmission/reception errors "+
                "appeared.";
    }

    @Override
    public String getSuggestedAction() {
        // Unlike most sensors here, the suggested action also carries placeholders, so it names
        // the specific interface and host.
        return "Check interface %(interface-name)s of host %(hostname)s.";
    }

    @Override
    public String getMessage() {
        return "Interface %(interface-name)s of host %(hostname)s has had "+
                "packet transmission/reception errors.";
    }
}
