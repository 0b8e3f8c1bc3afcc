package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a LookupRequest through its parsing constructor. Required-field checks are left to the
 * caller.
 */
class LookupRequestParser extends AbstractParser<MRCLOWLEVEL$LookupRequest>
{
    public MRCLOWLEVEL$LookupRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCLOWLEVEL$LookupRequest(input, extensionRegistry); }
}
