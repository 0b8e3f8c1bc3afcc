package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for BackupUpdateEcObjectCommitIdRequest; AbstractParser builds its parseFrom variants on
 * parsePartialFrom, so this override is the single entry point.
 */
class BackupUpdateEcObjectCommitIdRequestParser extends AbstractParser {

    public STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdRequest parseMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        // The message constructor itself reads the fields from the stream.
        return new STORAGESERVICEREPLICATION.BackupUpdateEcObjectCommitIdRequest(input, extensionRegistry);
    }

    @Override
    public Object parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        return parseMessage(input, extensionRegistry);
    }
}
