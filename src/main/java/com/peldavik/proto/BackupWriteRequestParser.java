/*
 * Lets code that expects an AbstractParser read a BackupWriteRequest: parsePartialFrom forwards to
 * parseMessage, which passes the stream and extension registry on to the message type's own
 * parser.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class BackupWriteRequestParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.BackupWriteRequest parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // No initialization check happens here, so the returned request may still lack required
        // fields.
        return STORAGESERVICEREPLICATION.BackupWriteRequest.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return parseMessage(input, extensionRegistry);
    }
}
