package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

class QueryVolumeResponseParser extends AbstractParser<MRCLOWLEVEL$QueryVolumeResponse> {
  public com.peldavik.proto.MRCLOWLEVEL$QueryVolumeResponse parseQueryVolumeResponse(
      final com.google.protobuf.CodedInputStream stream,
      final com.google.protobuf.ExtensionRegistryLite registry) {
    // Parsing happens inside the constructor, so a malformed stream surfaces as whatever that
    // constructor throws.
    return new com.peldavik.proto.MRCLOWLEVEL$QueryVolumeResponse(stream, registry);
  }

  @java.lang.Override
  public MRCLOWLEVEL$QueryVolumeResponse parsePartialFrom(
      final CodedInputStream stream,
      final ExtensionRegistryLite registry) {
    // parsePartialFrom is the hook AbstractParser's parseFrom methods call; routing it here means
    // every parse builds the message through the stream-reading constructor.
    return parseQueryVolumeResponse(stream, registry);
  }
}
