package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a ListXattrRequest through its generated parser. Required-field checks are left to the
 * caller.
 */
class ListXattrRequestParser extends AbstractParser<MRCLOWLEVEL.ListXattrRequest>
{
    public MRCLOWLEVEL.ListXattrRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.ListXattrRequest.parser().parsePartialFrom(input, extensionRegistry); }
}
