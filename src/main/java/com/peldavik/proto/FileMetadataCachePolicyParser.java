package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class FileMetadataCachePolicyParser extends AbstractParser<POLICIESDATAMODEL.FileMetadataCachePolicy> {
  @Override
  public POLICIESDATAMODEL.FileMetadataCachePolicy parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Parsing happens inside the generated parser, which reads fields from the stream; this
    // method adds no checks of its own, so required-field checks are left to the caller.
    return POLICIESDATAMODEL.FileMetadataCachePolicy.parser().parsePartialFrom(
        input, extensionRegistry);
  }
}
