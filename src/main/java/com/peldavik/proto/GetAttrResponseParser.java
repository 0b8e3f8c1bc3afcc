package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetAttrResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetAttrResponseParser extends AbstractParser<MRCLOWLEVEL.GetAttrResponse>
{
    public MRCLOWLEVEL.GetAttrResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetAttrResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
