package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAclRequest through its parsing constructor. Required-field checks are left to the
 * caller.
 */
class GetAclRequestParser extends AbstractParser<MRCLOWLEVEL$GetAclRequest>
{
    public MRCLOWLEVEL$GetAclRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCLOWLEVEL$GetAclRequest(input, extensionRegistry); }
}
