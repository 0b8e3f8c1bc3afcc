package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for EcOptions; AbstractParser calls parsePartialFrom, which delegates to parseMessage.
 */
class EcOptionsParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.EcOptions parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        return new STORAGESERVICEREPLICATION.EcOptions(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        // The return type is Object because the superclass is raw; the value is an EcOptions.
        return parseMessage(input, extensionRegistry);
    }
}
