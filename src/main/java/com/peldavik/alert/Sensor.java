package com.peldavik.alert;

import java.util.List;

public interface Sensor {
    public String getIdentifier();
    public String getDescription();
    public String getSuggestedAction();
    public String getMessage();

    /**
     * Each call builds a new instance bound to this sensor; the list is kept as given and reported
     * back unchanged in the descriptor.
     */
    public SensorInstance createInstance(List<String> parameters);

    public void stopInstance(SensorInstance instance);
}
