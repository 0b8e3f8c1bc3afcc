package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAttrRequest through its parsing constructor. Required-field checks are left to the
 * caller.
 */
class GetAttrRequestParser extends AbstractParser<MRCLOWLEVEL$GetAttrRequest>
{
    public MRCLOWLEVEL$GetAttrRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCLOWLEVEL$GetAttrRequest(input, extensionRegistry); }
}
