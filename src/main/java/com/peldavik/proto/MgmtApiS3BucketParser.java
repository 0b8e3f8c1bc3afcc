package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds an S3Bucket of the management API through its parsing constructor. Required-field checks
 * are left to the caller.
 */
class MgmtApiS3BucketParser extends AbstractParser<MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket>
{
    /**
     * Each call builds a new message from the stream; malformed input throws
     * InvalidProtocolBufferException out of the constructor, leaving no partial result.
     */
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket(input, extensionRegistry); }
}
