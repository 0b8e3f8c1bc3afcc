package com.peldavik.health.checks;

import com.peldavik.server.model.ClusterSnapshot;

/**
 * Rebuilds what it derives from the cluster's volumes when they change.
 */
public interface Refreshable {

    /**
     * Takes the whole cluster snapshot, not the changes since the last call.
     */
    void refresh(ClusterSnapshot clusterSnapshot);
}
