/*
 * Adapts the message's own parser to the AbstractParser contract: parsePartialFrom, which
 * AbstractParser's parseFrom helpers build on, forwards to parseMessage, and that method hands the
 * stream and extension registry to the BackupUpdateEcObjectCommitIdRequest parser and returns its
 * typed result.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class BackupUpdateEcObjectCommitIdRequestParser extends AbstractParser {

    /**
     * Partial parsing means unset required fields raise no error at this step, while malformed
     * bytes still raise InvalidProtocolBufferException.
     */
    public STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdRequest parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // The generated parser reads the fields from the stream.
        return STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdRequest.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return parseMessage(input, extensionRegistry);
    }
}
