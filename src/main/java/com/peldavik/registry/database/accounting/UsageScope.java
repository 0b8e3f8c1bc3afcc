package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;

/**
 * The identifiers of the usage summaries that aggregate a whole scope.
 */
enum UsageScope {
    DEVICES;

    ByteString getIdentifierBytes() {
        // DEVICES gives "devices". Renaming the constant changes the identifier of the stored
        // summary.
        return ByteString.copyFromUtf8(name().toLowerCase());
    }
}
