/*
 * Wraps the BackupUpdateEcObjectCommitIdResponse parser in an AbstractParser so the base class's
 * parseFrom helpers can read that response; parsePartialFrom forwards to parseMessage, which does
 * the actual read.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class BackupUpdateEcObjectCommitIdResponseParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdResponse parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdResponse.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // The parsed response comes back typed as Object here, so callers that want the concrete
        // type should call parseMessage instead.
        return parseMessage(input, extensionRegistry);
    }
}
