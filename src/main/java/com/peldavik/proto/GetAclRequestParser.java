package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAclRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetAclRequestParser extends AbstractParser<MRCLOWLEVEL.GetAclRequest>
{
    public MRCLOWLEVEL.GetAclRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetAclRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
