package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetXattrRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetXattrRequestParser extends AbstractParser<MRCLOWLEVEL.GetXattrRequest>
{
    public MRCLOWLEVEL.GetXattrRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetXattrRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
