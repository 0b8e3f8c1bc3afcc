package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class QueryVolumeResponseParser extends AbstractParser<MRCLOWLEVEL.QueryVolumeResponse> {
  public com.peldavik.proto.MRCLOWLEVEL.QueryVolumeResponse parseQueryVolumeResponse(
      final com.google.protobuf.CodedInputStream stream,
      final com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    // Parsing happens inside the generated parser, so a malformed stream surfaces as the
    // InvalidProtocolBufferException it throws.
    return com.peldavik.proto.MRCLOWLEVEL.QueryVolumeResponse.parser().parsePartialFrom(stream, registry);
  }

  @java.lang.Override
  public MRCLOWLEVEL.QueryVolumeResponse parsePartialFrom(
      final CodedInputStream stream,
      final ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    // parsePartialFrom is the hook AbstractParser's parseFrom methods call; routing it here means
    // every parse builds the message through the generated parser.
    return parseQueryVolumeResponse(stream, registry);
  }
}
