package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Reports volumes whose accounting metadata has an obsolete format.
 */
public class AccountingLayoutSensor implements Sensor {
    public static final String IDENTIFIER = "volume.accounting_layout_outdated";

    private final MonitoringContext context;

    public AccountingLayoutSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new AccountingLayoutInstance(this, context, parameters);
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
        return "Alert on volumes whose accounting information needs to be reset due to format "
                + "changes in accounting metadata.";
    }

    @Override
    public String getSuggestedAction() {
        // %(volume-uuid)s appears twice, and both occurrences are filled from the same alert
        // value.
        return "Wait until the 'Reset Accounting' Health Manager policy has rebuilt accounting information "
                + "for volume %(volume-uuid)s with a maintenance task, or start the task yourself with "
                + "qmgmt database regenerate VOLUME_ACCOUNTING %(volume-uuid)s.  "
                + "The task does not affect application access to the volume.";
    }

    @Override
    public String getMessage() {
        return "Volume %(volume-uuid)s accounting information has an obsolete format "
                + "and needs to be reset. "
                + "Accounting updates are suspended until the volume accounting "
                + "information  has been regenerated.";
    }
}
