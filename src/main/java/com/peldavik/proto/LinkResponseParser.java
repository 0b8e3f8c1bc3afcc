package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LinkResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class LinkResponseParser extends AbstractParser<MRCLOWLEVEL.LinkResponse>
{
    public MRCLOWLEVEL.LinkResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.LinkResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
