package com.peldavik.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by UploadPartMetadata and its builder.
 */
public interface COPYWORKER$CopyLocationS3Bucket$UploadPartMetadataOrBuilder extends MessageOrBuilder {
}
