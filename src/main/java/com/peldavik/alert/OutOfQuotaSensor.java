package com.peldavik.alert;

import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;

/**
 * Reports entities that have reached a quota; the message needs the entity type, id, tenant and
 * unit values.
 */
public class OutOfQuotaSensor implements Sensor {
    public static final String IDENTIFIER = "quota.out_of_quota";

    private final MonitoringContext context;

    public OutOfQuotaSensor(MonitoringContext context) {
        this.context = context;
    }

    @Override
public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
public String getDescription() {
        return "Alert when consuming entities are restricted due to reaching their quota limits.";
    }

    @Override
public String getSuggestedAction() {
        return "Notify the owner(s) of the consuming entity about reaching their quota limits. They "
                + "will experience limited service until they free the resources the quota has been defined on.";
    }

    @Override
public String getMessage() {
        return "The %(quota-entity-type)s %(quota-entity-id)s (tenant %(quota-entity-tenant-id)s) is out of %(quota-unit)s.";
    }

    @Override
    public SensorInstance createInstance(List<String> parameters) {
        return new OutOfQuotaInstance(this, context, parameters);
    }

    @Override
public void stopInstance(SensorInstance instance) {
        instance.stop();
    }
}
