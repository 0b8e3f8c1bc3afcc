package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a FileErrorDetailsIndexValue through its parsing constructor. Required-field checks are
 * left to the caller.
 */
class FileErrorDetailsIndexValueParser extends AbstractParser<MRCDATAMODEL$FileErrorDetailsIndexValue>
{
    /**
     * Each call makes a new FileErrorDetailsIndexValue. Malformed input surfaces as the exception
     * the constructor throws, and no required-field check is made here.
     */
    public MRCDATAMODEL$FileErrorDetailsIndexValue parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new MRCDATAMODEL$FileErrorDetailsIndexValue(input, extensionRegistry); }
}
