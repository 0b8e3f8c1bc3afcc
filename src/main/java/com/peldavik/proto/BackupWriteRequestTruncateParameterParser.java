/*
 * Reads a TruncateParameter from a CodedInputStream: parsePartialFrom, which AbstractParser's
 * parse helpers call, forwards to parseMessage, and parseMessage passes the stream and registry to
 * the nested type's parser.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for the nested BackupWriteRequest.TruncateParameter message, which is read through its
 * own parser like a top-level message.
 */
class BackupWriteRequestTruncateParameterParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.BackupWriteRequest.TruncateParameter parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // Any InvalidProtocolBufferException from that parser reaches the caller unchanged,
        // because nothing here catches or wraps it.
        return STORAGESERVICEREPLICATION.BackupWriteRequest.TruncateParameter.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return parseMessage(input, extensionRegistry);
    }
}
