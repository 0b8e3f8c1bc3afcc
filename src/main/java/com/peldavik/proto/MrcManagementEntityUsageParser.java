package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds an EntityUsage of a reported volume usage through its parsing constructor. Required-field
 * checks are left to the caller.
 */
class MrcManagementEntityUsageParser extends AbstractParser<MRCMANAGEMENT$VolumeUsage$EntityUsage>
{
    /**
     * A new message is built from the stream on each call; malformed input throws
     * InvalidProtocolBufferException from the constructor and returns nothing.
     */
    public MRCMANAGEMENT$VolumeUsage$EntityUsage parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCMANAGEMENT$VolumeUsage$EntityUsage(input, extensionRegistry); }
}
