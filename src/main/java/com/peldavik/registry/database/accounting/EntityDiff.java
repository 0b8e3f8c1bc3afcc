package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;
import com.peldavik.proto.QUOTADATAMODEL.ConsumingEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The entities of one type that became or stopped being accountable through a volume's usage.
 */
class EntityDiff {
    final Collection<ByteString> added = new ArrayList<>();
    final Collection<ByteString> removed = new ArrayList<>();
    /**
     * Null until setScope is called.
     */
    ConsumingEntity.Type type;
    ByteString volumeId;

    void setScope(ConsumingEntity.Type type, ByteString volumeId) {
        this.type = type;
        this.volumeId = volumeId;
    }
}
