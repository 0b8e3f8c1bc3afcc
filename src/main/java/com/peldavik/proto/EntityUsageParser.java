package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds an EntityUsage of the stored volume usage through its parsing constructor. Required-field
 * checks are left to the caller.
 */
class EntityUsageParser extends AbstractParser<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage>
{
    /**
     * Each call makes a new EntityUsage. Malformed input surfaces as the exception the constructor
     * throws, and no required-field check is made here.
     */
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage(input, extensionRegistry); }
}
