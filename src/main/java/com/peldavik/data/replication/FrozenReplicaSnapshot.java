package com.peldavik.data.replication;

import com.peldavik.data.EcSnapshot;

/**
 * The EC state of a file, taken while it is locked, and whether the file is frozen.
 */
record FrozenReplicaSnapshot(EcSnapshot snapshot, boolean frozen) {
}
