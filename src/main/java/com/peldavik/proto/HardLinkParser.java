package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a HardLink through its generated parser. Required-field checks are left to the caller.
 */
class HardLinkParser extends AbstractParser<MRCLOWLEVEL.HardLink>
{
    public MRCLOWLEVEL.HardLink parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.HardLink.parser().parsePartialFrom(input, extensionRegistry); }
}
