package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a ListXattrResponse through its generated parser. Required-field checks are left to
 * the caller.
 */
class ListXattrResponseParser extends AbstractParser<MRCLOWLEVEL.ListXattrResponse>
{
    public MRCLOWLEVEL.ListXattrResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.ListXattrResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
