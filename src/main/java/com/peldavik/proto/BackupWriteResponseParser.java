/*
 * Exposes the BackupWriteResponse parser through an AbstractParser subclass; parsePartialFrom is
 * the base-class hook and simply returns whatever parseMessage reads from the stream.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class BackupWriteResponseParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.BackupWriteResponse parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        return STORAGESERVICEREPLICATION.BackupWriteResponse.parser().parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
        // The typed BackupWriteResponse is returned as Object, so a caller holding this parser has
        // to cast it.
        return parseMessage(input, extensionRegistry);
    }
}
