/*
 * Adapts EcOptions parsing to AbstractParser: parsePartialFrom forwards the stream and extension
 * registry to parseMessage, which lets the EcOptions type's own parser read the fields.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class EcOptionsParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.EcOptions parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // This is a partial parse, so required fields left unset do not cause an exception here.
        return STORAGESERVICEREPLICATION.EcOptions.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return parseMessage(input, extensionRegistry);
    }
}
