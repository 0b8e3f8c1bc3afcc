package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for ForceBackupResetRequest; AbstractParser reaches it through parsePartialFrom.
 */
class ForceBackupResetRequestParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.ForceBackupResetRequest parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        return new STORAGESERVICEREPLICATION.ForceBackupResetRequest(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        // Declared as Object because AbstractParser is used raw; callers receive a
        // ForceBackupResetRequest.
        return parseMessage(input, extensionRegistry);
    }
}
