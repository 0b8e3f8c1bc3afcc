package com.peldavik.data.replication;

import com.peldavik.proto.STORAGESERVICEREPLICATION.BackupResetState;

/**
 * The request to reset a backup replica to the given state.
 */
record BackupResetRequest(BackupResetState state) {
}
