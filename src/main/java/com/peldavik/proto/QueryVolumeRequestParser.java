package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a QueryVolumeRequest through its generated parser. Required-field checks are left to
 * the caller.
 */
class QueryVolumeRequestParser extends AbstractParser<MRCLOWLEVEL.QueryVolumeRequest>
{
    public MRCLOWLEVEL.QueryVolumeRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.QueryVolumeRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
