package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LookupRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class LookupRequestParser extends AbstractParser<MRCLOWLEVEL.LookupRequest>
{
    public MRCLOWLEVEL.LookupRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.LookupRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
