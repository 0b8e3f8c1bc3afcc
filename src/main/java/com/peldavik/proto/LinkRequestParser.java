package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LinkRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class LinkRequestParser extends AbstractParser<MRCLOWLEVEL.LinkRequest>
{
    public MRCLOWLEVEL.LinkRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.LinkRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
