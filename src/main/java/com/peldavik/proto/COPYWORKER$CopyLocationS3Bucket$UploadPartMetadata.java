/*
 * Immutable message with nothing of its own to hold, built through its builder or parsed from
 * bytes by PARSER. One default instance, created when the class loads, backs getDefaultInstance
 * and newBuilder. toBuilder returns an empty builder for that instance and a merged copy for any
 * other. The descriptor and the accessor table come from COPYWORKER's static fields.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Upload state of a multipart copy (osd.CopyLocationS3Bucket.UploadPartMetadata). It declares no
 * fields; whatever it carries is kept as unknown fields.
 */
public final class COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata extends GeneratedMessageV3 implements COPYWORKER$CopyLocationS3Bucket$UploadPartMetadataOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called from the builder's buildPartial; the superclass takes over the builder's unknown
     * fields.
     */
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE.
     */
    private COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata() {
    }

    public static Descriptors.Descriptor getDescriptor() {
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_fieldAccessorTable
                .ensureFieldAccessorsInitialized(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.class, COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder.class);
    }


    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder newBuilderForType() {
        return newBuilder();
    }

    public static COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder newBuilder() {
        // Routes through toBuilder on the default instance, which yields an empty builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder toBuilder() {
        // Any other instance is copied with mergeFrom, which for this type carries over only
        // unknown fields.
        return this == DEFAULT_INSTANCE ? new COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder() : new COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder().mergeFrom(this);
    }

    @Override
    protected COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder newBuilderForType(BuilderParent parent) {
        return new COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder(parent);
    }

    /**
     * Shared empty instance. The identity checks in toBuilder and in the builder's mergeFrom rely
     * on there being exactly this one.
     */
    private static final COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata DEFAULT_INSTANCE = new COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata();

    public static COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the builder, which reads the fields by their descriptors.
     */
    public static final Parser<COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata> PARSER = new AbstractParser<COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata>() {
        @Override
        public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a malformed stream, the fields read so far are attached to the exception as
                // the unfinished message, so callers can inspect the partial data.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Other I/O failures are wrapped in InvalidProtocolBufferException and carry the
                // same partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // Returns without checking required fields, as the parsePartialFrom contract leaves
            // that to callers such as parseFrom.
            return builder.buildPartial();
        }
    };

    public static Parser<COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata> parser() {
        return PARSER;
    }

    @Override
    public Parser<COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata> getParserForType() {
        return PARSER;
    }
}
