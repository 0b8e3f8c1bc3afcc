package com.peldavik.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Builder of UploadPartMetadata. Unset fields keep their defaults and stay absent from the built message.
 */
public final class COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder extends GeneratedMessageV3.Builder<COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder> {
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_fieldAccessorTable
                .ensureFieldAccessorsInitialized(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.class, COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder.class);
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder clear() {
        // No fields are declared, so the unknown fields cleared by the superclass are all there is
        // to reset.
        super.clear();
        return this;
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getDefaultInstanceForType() {
        return COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata build() {
        return buildPartial();
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata buildPartial() {
        // There are no fields to copy. The result takes its content from this builder through the
        // superclass constructor.
        COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata result = new COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata(this);
        onBuilt();
        return result;
    }

    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder mergeFrom(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata other) {
        // Only the shared default instance is skipped, not an equal message.
        if (other == COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.getDefaultInstance()) {
            return this;
        }
        // Unknown fields are the only content this type can carry, so they are all that is merged.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }
}
