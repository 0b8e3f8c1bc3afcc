/*
 * Collects the five string fields of an S3 bucket location and turns them into an immutable
 * message. Each setter stores its value and sets one bit in bitField0_. Each clear method resets
 * the value to "" and drops that bit. The has methods read the bits, so presence is tracked apart
 * from the value. buildPartial copies the values and the bit word into a new message, and
 * mergeFrom copies only the fields that the other message marks present. Reflective access goes
 * through the accessor table that MGMTAPI sets up in its static initializer.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import java.util.Objects;

/**
 * Builder of S3Bucket. Unset fields keep their defaults and stay absent from the built message.
 */
public final class MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder extends GeneratedMessageV3.Builder<MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder> {
    /**
     * Presence bits are 0x01 url, 0x02 accessKeyId, 0x04 accessKeySecret, 0x08 prefix and 0x10
     * sessionToken. For example, after setting url and prefix the word is 0x01 | 0x08 = 0x09.
     */
    private int bitField0_;
    /**
     * Each string starts as "", which is what a getter returns while its bit is clear.
     */
    private String url_ = "";
    private String accessKeyId_ = "";
    private String accessKeySecret_ = "";
    private String prefix_ = "";
    private String sessionToken_ = "";

    MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared table to the message and builder
        // classes on its first call and finds accessors by name. Renaming a getter or setter here
        // breaks reflective access.
        return MGMTAPI.internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.class, MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder.class);
    }

    @Override
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clear() {
        // super.clear() drops the unknown fields held by the base builder. The lines after it
        // reset every field and all presence bits, so every has method returns false afterwards.
        super.clear();
        bitField0_ = 0;
        url_ = "";
        accessKeyId_ = "";
        accessKeySecret_ = "";
        prefix_ = "";
        sessionToken_ = "";
        return this;
    }

    @Override
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket getDefaultInstanceForType() {
        return MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket build() {
        return buildPartial();
    }

    @Override
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket buildPartial() {
        // Strings are immutable, so the new message can share them. Later setter calls on this
        // builder reassign the builder's fields and leave the built message as it was.
        MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket result = new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket(this);
        // The bit word goes across too, so the has methods on the result agree with this builder
        // at build time.
        result.bitField0_ = bitField0_;
        result.url_ = url_;
        result.accessKeyId_ = accessKeyId_;
        result.accessKeySecret_ = accessKeySecret_;
        result.prefix_ = prefix_;
        result.sessionToken_ = sessionToken_;
        onBuilt();
        return result;
    }

    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder mergeFrom(MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket other) {
        // This is an identity check against the default instance, which has no fields and no
        // unknown fields, so skipping it changes nothing. An empty message that is a different
        // object takes the full path and gives the same result.
        if (other == MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.getDefaultInstance()) {
            return this;
        }
        // Only fields present in other overwrite this builder. Example: this builder has url "a"
        // and other has only prefix "p". After merging, url is still "a" and prefix is "p".
        if (other.hasUrl()) {
            setUrl(other.getUrl());
        }
        if (other.hasAccessKeyId()) {
            setAccessKeyId(other.getAccessKeyId());
        }
        if (other.hasAccessKeySecret()) {
            setAccessKeySecret(other.getAccessKeySecret());
        }
        if (other.hasPrefix()) {
            setPrefix(other.getPrefix());
        }
        if (other.hasSessionToken()) {
            setSessionToken(other.getSessionToken());
        }
        // Unknown fields of other are merged after the known ones, so data this class does not
        // model is kept.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * Presence is the bit, not the value: after setUrl("") this returns true even though getUrl()
     * gives "".
     */
    public boolean hasUrl() { return (bitField0_ & 0x00000001) != 0; }
    public String getUrl() { return url_; }
    /**
     * Encodes the string as UTF-8 into a new ByteString on every call.
     */
    public ByteString getUrlBytes() { return ByteString.copyFromUtf8(url_); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setUrl(String value) {
        // requireNonNull throws NullPointerException on null before anything changes, so neither
        // the value nor the bit is touched.
        url_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    /**
     * Decodes the bytes as UTF-8 and goes through setUrl, so the same null check and presence bit
     * apply. A null ByteString throws NullPointerException at toStringUtf8.
     */
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setUrlBytes(ByteString value) { return setUrl(value.toStringUtf8()); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clearUrl() {
        url_ = "";
        // Clearing 0x01 with &= ~ leaves the other four presence bits as they were.
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public boolean hasAccessKeyId() { return (bitField0_ & 0x00000002) != 0; }
    public String getAccessKeyId() { return accessKeyId_; }
    public ByteString getAccessKeyIdBytes() { return ByteString.copyFromUtf8(accessKeyId_); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setAccessKeyId(String value) {
        accessKeyId_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setAccessKeyIdBytes(ByteString value) { return setAccessKeyId(value.toStringUtf8()); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clearAccessKeyId() {
        accessKeyId_ = "";
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }

    public boolean hasAccessKeySecret() { return (bitField0_ & 0x00000004) != 0; }
    public String getAccessKeySecret() { return accessKeySecret_; }
    public ByteString getAccessKeySecretBytes() { return ByteString.copyFromUtf8(accessKeySecret_); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setAccessKeySecret(String value) {
        accessKeySecret_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setAccessKeySecretBytes(ByteString value) { return setAccessKeySecret(value.toStringUtf8()); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clearAccessKeySecret() {
        accessKeySecret_ = "";
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
    }

    public boolean hasPrefix() { return (bitField0_ & 0x00000008) != 0; }
    public String getPrefix() { return prefix_; }
    public ByteString getPrefixBytes() { return ByteString.copyFromUtf8(prefix_); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setPrefix(String value) {
        prefix_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setPrefixBytes(ByteString value) { return setPrefix(value.toStringUtf8()); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clearPrefix() {
        prefix_ = "";
        bitField0_ &= ~0x00000008;
        onChanged();
        return this;
    }

    /**
     * Bit 0x10 is the highest bit any field uses, so the bits above it stay zero in this builder.
     */
    public boolean hasSessionToken() { return (bitField0_ & 0x00000010) != 0; }
    public String getSessionToken() { return sessionToken_; }
    public ByteString getSessionTokenBytes() { return ByteString.copyFromUtf8(sessionToken_); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setSessionToken(String value) {
        sessionToken_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder setSessionTokenBytes(ByteString value) { return setSessionToken(value.toStringUtf8()); }
    public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder clearSessionToken() {
        sessionToken_ = "";
        bitField0_ &= ~0x00000010;
        onChanged();
        return this;
    }
}
