package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a CopyLocationS3Bucket through its parsing constructor. Required-field checks are left to
 * the caller.
 */
class CopyLocationS3BucketParser extends AbstractParser<COPYWORKER$CopyLocationS3Bucket>
{
    /**
     * Each call makes a new message. Malformed input surfaces as the exception thrown by the
     * constructor, and no required-field check is made here.
     */
    public COPYWORKER$CopyLocationS3Bucket parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new COPYWORKER$CopyLocationS3Bucket(input, extensionRegistry); }
}
