package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a MkdirResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class MkdirResponseParser extends AbstractParser<MRCLOWLEVEL.MkdirResponse>
{
    public MRCLOWLEVEL.MkdirResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.MkdirResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
