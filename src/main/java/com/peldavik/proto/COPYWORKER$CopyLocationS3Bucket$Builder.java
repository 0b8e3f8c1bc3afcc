/*
 * Collects the six fields of a CopyLocationS3Bucket message and copies them into a new message on
 * build. Five fields are strings and one is a nested upload-part message. Each field owns a
 * presence bit in bitField0_: its setter raises the bit and its clear method drops it.
 * buildPartial hands the whole mask to the message, so the message reports presence exactly as the
 * builder did. The nested field is held as its own builder, created lazily by
 * getUploadPartMetadataBuilder and built anew whenever this builder builds or the field is read.
 * mergeFrom copies only the fields the other message reports as present, then its unknown fields.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import java.util.Objects;

/**
 * Builder of CopyLocationS3Bucket. Unset fields keep their defaults and stay absent from the built message.
 */
public final class COPYWORKER$CopyLocationS3Bucket$Builder extends GeneratedMessageV3.Builder<COPYWORKER$CopyLocationS3Bucket$Builder> {
    /**
     * Presence mask with 0x01 url, 0x02 objectName, 0x04 accessKeyId, 0x08 accessKeySecret, 0x10
     * uploadPartMetadata and 0x20 sessionToken. A field counts as present only while its bit is
     * set, even when its value equals the default "".
     */
    private int bitField0_;
    private String url_ = "";
    private String objectName_ = "";
    private String accessKeyId_ = "";
    private String accessKeySecret_ = "";
    /**
     * Stays null until the field is set or its builder is requested. While it is null, the getter
     * returns the default instance and buildPartial leaves the message field null.
     */
    private COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder uploadPartMetadata_;
    private String sessionToken_ = "";

    COPYWORKER$CopyLocationS3Bucket$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    COPYWORKER$CopyLocationS3Bucket$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table to the message and builder classes on first use, so reflective
        // access resolves through the names listed in COPYWORKER's static block.
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_fieldAccessorTable
                .ensureFieldAccessorsInitialized(COPYWORKER$CopyLocationS3Bucket.class, COPYWORKER$CopyLocationS3Bucket$Builder.class);
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$Builder clear() {
        super.clear();
        // Zeroing the mask is what makes every field absent again; resetting the values alone
        // would leave the has methods returning true.
        bitField0_ = 0;
        url_ = "";
        objectName_ = "";
        accessKeyId_ = "";
        accessKeySecret_ = "";
        // Drops the nested builder rather than clearing it, so a builder handed out earlier no
        // longer feeds into this one.
        uploadPartMetadata_ = null;
        sessionToken_ = "";
        return this;
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket getDefaultInstanceForType() {
        return COPYWORKER$CopyLocationS3Bucket.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public COPYWORKER$CopyLocationS3Bucket build() {
        return buildPartial();
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket buildPartial() {
        // Strings are immutable, so sharing them with the built message means later setters on
        // this builder cannot change that message.
        COPYWORKER$CopyLocationS3Bucket result = new COPYWORKER$CopyLocationS3Bucket(this);
        result.bitField0_ = bitField0_;
        result.url_ = url_;
        result.objectName_ = objectName_;
        result.accessKeyId_ = accessKeyId_;
        result.accessKeySecret_ = accessKeySecret_;
        // Builds the nested builder on every call, so edits made later through a handed-out nested
        // builder do not reach messages already built.
        result.uploadPartMetadata_ = uploadPartMetadata_ == null ? null : uploadPartMetadata_.build();
        result.sessionToken_ = sessionToken_;
        onBuilt();
        return result;
    }

    public COPYWORKER$CopyLocationS3Bucket$Builder mergeFrom(COPYWORKER$CopyLocationS3Bucket other) {
        // Identity check against the single default instance, which has no fields set. Merging it
        // could change nothing, so the method returns before onChanged.
        if (other == COPYWORKER$CopyLocationS3Bucket.getDefaultInstance()) {
            return this;
        }
        // A field that other sets to "" still overwrites the value here, while a field absent in
        // other leaves this builder's value untouched.
        if (other.hasUrl()) {
            setUrl(other.getUrl());
        }
        if (other.hasObjectName()) {
            setObjectName(other.getObjectName());
        }
        if (other.hasAccessKeyId()) {
            setAccessKeyId(other.getAccessKeyId());
        }
        if (other.hasAccessKeySecret()) {
            setAccessKeySecret(other.getAccessKeySecret());
        }
        if (other.hasUploadPartMetadata()) {
            // Merges into the existing nested builder instead of replacing it. Requesting the
            // builder sets bit 0x10 even when this builder held no value before.
            getUploadPartMetadataBuilder().mergeFrom(other.getUploadPartMetadata());
        }
        if (other.hasSessionToken()) {
            setSessionToken(other.getSessionToken());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * For example, a mask of 0x05 means url and accessKeyId are present and the other four fields
     * are absent.
     */
    public boolean hasUrl() { return (bitField0_ & 0x00000001) != 0; }
    public String getUrl() { return url_; }
    /**
     * Encodes the string to UTF-8 on every call; no byte form is cached.
     */
    public ByteString getUrlBytes() { return ByteString.copyFromUtf8(url_); }
    public COPYWORKER$CopyLocationS3Bucket$Builder setUrl(String value) {
        // A null value throws NullPointerException before the bit is set, so the failed call
        // leaves the builder unchanged.
        url_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    /**
     * Decodes the bytes as UTF-8 and then behaves like setUrl.
     */
    public COPYWORKER$CopyLocationS3Bucket$Builder setUrlBytes(ByteString value) { return setUrl(value.toStringUtf8()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearUrl() {
        url_ = "";
        // Clears only bit 0x01: a mask of 0x07 becomes 0x06.
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public boolean hasObjectName() { return (bitField0_ & 0x00000002) != 0; }
    public String getObjectName() { return objectName_; }
    public ByteString getObjectNameBytes() { return ByteString.copyFromUtf8(objectName_); }
    public COPYWORKER$CopyLocationS3Bucket$Builder setObjectName(String value) {
        objectName_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public COPYWORKER$CopyLocationS3Bucket$Builder setObjectNameBytes(ByteString value) { return setObjectName(value.toStringUtf8()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearObjectName() {
        objectName_ = "";
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }

    public boolean hasAccessKeyId() { return (bitField0_ & 0x00000004) != 0; }
    public String getAccessKeyId() { return accessKeyId_; }
    public ByteString getAccessKeyIdBytes() { return ByteString.copyFromUtf8(accessKeyId_); }
    public COPYWORKER$CopyLocationS3Bucket$Builder setAccessKeyId(String value) {
        accessKeyId_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }
    public COPYWORKER$CopyLocationS3Bucket$Builder setAccessKeyIdBytes(ByteString value) { return setAccessKeyId(value.toStringUtf8()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearAccessKeyId() {
        accessKeyId_ = "";
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
    }

    public boolean hasAccessKeySecret() { return (bitField0_ & 0x00000008) != 0; }
    public String getAccessKeySecret() { return accessKeySecret_; }
    public ByteString getAccessKeySecretBytes() { return ByteString.copyFromUtf8(accessKeySecret_); }
    public COPYWORKER$CopyLocationS3Bucket$Builder setAccessKeySecret(String value) {
        accessKeySecret_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }
    public COPYWORKER$CopyLocationS3Bucket$Builder setAccessKeySecretBytes(ByteString value) { return setAccessKeySecret(value.toStringUtf8()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearAccessKeySecret() {
        accessKeySecret_ = "";
        bitField0_ &= ~0x00000008;
        onChanged();
        return this;
    }

    /**
     * The bit can be set while the value still equals the default, for example after
     * getUploadPartMetadataBuilder is called with no edits.
     */
    public boolean hasUploadPartMetadata() { return (bitField0_ & 0x00000010) != 0; }
    /**
     * Builds a fresh message from the held builder on each call rather than returning a cached
     * one.
     */
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getUploadPartMetadata() { return uploadPartMetadata_ == null ? COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.getDefaultInstance() : uploadPartMetadata_.build(); }
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder getUploadPartMetadataBuilder() {
        // Creates the builder lazily. The bit is set and onChanged runs on every call, even when
        // the caller only reads through the returned builder.
        if (uploadPartMetadata_ == null) {
            uploadPartMetadata_ = COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.newBuilder();
        }
        bitField0_ |= 0x00000010;
        onChanged();
        return uploadPartMetadata_;
    }
    public COPYWORKER$CopyLocationS3Bucket$Builder setUploadPartMetadata(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata value) {
        // Stores a builder made from the message rather than the message itself. A null value
        // throws before the bit is set.
        uploadPartMetadata_ = value.toBuilder();
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }
    /**
     * Builds builderForValue once now, so later changes to it are not seen here.
     */
    public COPYWORKER$CopyLocationS3Bucket$Builder setUploadPartMetadata(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder builderForValue) { return setUploadPartMetadata(builderForValue.build()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearUploadPartMetadata() {
        // Discards the held builder, so one returned earlier by getUploadPartMetadataBuilder is
        // detached from this builder.
        uploadPartMetadata_ = null;
        bitField0_ &= ~0x00000010;
        onChanged();
        return this;
    }

    public boolean hasSessionToken() { return (bitField0_ & 0x00000020) != 0; }
    public String getSessionToken() { return sessionToken_; }
    public ByteString getSessionTokenBytes() { return ByteString.copyFromUtf8(sessionToken_); }
    public COPYWORKER$CopyLocationS3Bucket$Builder setSessionToken(String value) {
        sessionToken_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
    }
    public COPYWORKER$CopyLocationS3Bucket$Builder setSessionTokenBytes(ByteString value) { return setSessionToken(value.toStringUtf8()); }
    public COPYWORKER$CopyLocationS3Bucket$Builder clearSessionToken() {
        sessionToken_ = "";
        bitField0_ &= ~0x00000020;
        onChanged();
        return this;
    }
}
