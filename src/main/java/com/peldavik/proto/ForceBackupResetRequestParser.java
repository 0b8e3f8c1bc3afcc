/*
 * Reads a ForceBackupResetRequest for AbstractParser callers: parsePartialFrom, the base class's
 * abstract hook, forwards to parseMessage, which hands the whole read to the message type's own
 * parser.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ForceBackupResetRequestParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.ForceBackupResetRequest parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return STORAGESERVICEREPLICATION.ForceBackupResetRequest.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // Callers that need the ForceBackupResetRequest type can call parseMessage directly and
        // avoid a cast.
        return parseMessage(input, extensionRegistry);
    }
}
