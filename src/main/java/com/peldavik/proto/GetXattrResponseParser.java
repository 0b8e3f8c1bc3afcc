package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a GetXattrResponse through its generated parser. Required-field checks are left to the
 * caller.
 */
class GetXattrResponseParser extends AbstractParser<MRCLOWLEVEL.GetXattrResponse>
{
    public MRCLOWLEVEL.GetXattrResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.GetXattrResponse.parser().parsePartialFrom(input, extensionRegistry); }
}
