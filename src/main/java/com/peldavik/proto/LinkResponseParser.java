package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LinkResponse through its parsing constructor. Required-field checks are left to the
 * caller.
 */
class LinkResponseParser extends AbstractParser<MRCLOWLEVEL$LinkResponse>
{
    public MRCLOWLEVEL$LinkResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCLOWLEVEL$LinkResponse(input, extensionRegistry); }
}
