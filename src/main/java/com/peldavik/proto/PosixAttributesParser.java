package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a PosixAttributes through its generated parser. Required-field checks are left to the
 * caller.
 */
class PosixAttributesParser extends AbstractParser<MRCLOWLEVEL.PosixAttributes>
{
    public MRCLOWLEVEL.PosixAttributes parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return MRCLOWLEVEL.PosixAttributes.parser().parsePartialFrom(input, extensionRegistry); }
}
