package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds an S3Bucket of the maintenance API through its parsing constructor. Required-field checks
 * are left to the caller.
 */
class S3BucketParser extends AbstractParser<MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket>
{
    /**
     * Each call reads the stream into a new message; malformed input throws
     * InvalidProtocolBufferException from the constructor, so no partial message is returned.
     */
    public MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket(input, extensionRegistry); }
}
