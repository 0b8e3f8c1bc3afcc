package com.peldavik.registry.database;

import com.peldavik.proto.DIRTYPES;

/**
 * Told by the DatabaseService when this replica becomes or stops being primary.
 */
public interface MasterStateListener {

    /**
     * Called with master false when this replica stops being primary, and with true when it
     * becomes primary.
     */
    void onMasterStateChanged(boolean master, DIRTYPES.DatabaseSequenceNumber latestSeqNumber);
}
