package com.peldavik.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Usage and its builder.
 */
public interface MRCMANAGEMENT$VolumeUsage$UsageOrBuilder extends MessageOrBuilder {
}
