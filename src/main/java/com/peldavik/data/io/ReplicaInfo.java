package com.peldavik.data.io;

import com.peldavik.data.EcSnapshot;
import com.peldavik.proto.GlobalTypes;

/**
 * What a replica reports of its file: its size state, and its EC state for a file in the EC
 * commit id format, else null.
 */
public record ReplicaInfo(GlobalTypes.OSDWriteResponse writeResponse, EcSnapshot ecSnapshot) {
}
