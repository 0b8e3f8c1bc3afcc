package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a MkdirRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class MkdirRequestParser extends AbstractParser<MRCLOWLEVEL.MkdirRequest>
{
    public MRCLOWLEVEL.MkdirRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.MkdirRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
