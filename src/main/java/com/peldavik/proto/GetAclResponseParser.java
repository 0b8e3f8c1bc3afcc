package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAclResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetAclResponseParser extends AbstractParser<MRCLOWLEVEL.GetAclResponse>
{
    public MRCLOWLEVEL.GetAclResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetAclResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
