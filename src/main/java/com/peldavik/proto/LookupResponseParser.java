package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LookupResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class LookupResponseParser extends AbstractParser<MRCLOWLEVEL.LookupResponse>
{
    public MRCLOWLEVEL.LookupResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.LookupResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
