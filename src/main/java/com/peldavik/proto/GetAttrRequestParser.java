package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAttrRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetAttrRequestParser extends AbstractParser<MRCLOWLEVEL.GetAttrRequest>
{
    public MRCLOWLEVEL.GetAttrRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetAttrRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
