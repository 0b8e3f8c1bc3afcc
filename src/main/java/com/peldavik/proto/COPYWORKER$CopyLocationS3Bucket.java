/*
 * Defines a protobuf message with five optional string fields (url, object name, access key id,
 * access key secret, session token) and one optional nested upload-part metadata message. Data
 * comes in through the stream-reading constructor, which the static parse methods reach through
 * PARSER, or through a builder. It goes out through writeTo, and getSerializedSize gives the
 * length in advance. One bit set, bitField0_, records which fields are present, and the
 * has-methods, writeTo, getSerializedSize, equals and hashCode all read it. String fields hold
 * either a String or a ByteString and switch form lazily when read.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances are read-only to callers; the only mutations after construction are the lazy
 * String/ByteString swaps in the getters and the memoized size, hash and initialization flags.
 */
public final class COPYWORKER$CopyLocationS3Bucket extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:osd.CopyLocationS3Bucket)
        COPYWORKER$CopyLocationS3BucketOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use CopyLocationS3Bucket.newBuilder() to construct.
    COPYWORKER$CopyLocationS3Bucket(GeneratedMessageV3.Builder<?> builder) {
        // Unlike the no-argument constructor, this one does not call this(), so the string fields
        // and uploadPartMetadata_ stay null until something assigns them.
        super(builder);
    }

    /**
     * Gives every string field an empty value so getters never see null; DEFAULT_INSTANCE,
     * newInstance and the parsing constructor all start from this state with no presence bits set.
     */
    private COPYWORKER$CopyLocationS3Bucket() {
        url_ = "";
        objectName_ = "";
        accessKeyId_ = "";
        accessKeySecret_ = "";
        sessionToken_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // The protobuf runtime calls this hook when it needs a fresh empty instance; the parameter
        // type only limits who can call it.
        return new COPYWORKER$CopyLocationS3Bucket();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    COPYWORKER$CopyLocationS3Bucket(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the defaults first, so fields missing from the input read back as empty strings
        // with their presence bits clear.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by three, OR'd with the wire type;
                // readTag returns 0 at end of input or at the end of an enclosing length limit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The raw bytes are stored
                    // without checking UTF-8, and the check is put off until getUrl; tags 18, 26
                    // and 34 do the same for fields 2 to 4.
                    case 10: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000001;
                        url_ = bs;
                        break;
                    }
                    case 18: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        objectName_ = bs;
                        break;
                    }
                    case 26: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        accessKeyId_ = bs;
                        break;
                    }
                    case 34: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        accessKeySecret_ = bs;
                        break;
                    }
                    // Tag 42 is field 5 as a length-delimited sub-message; when the field appears
                    // more than once, the occurrences merge rather than replace each other.
                    case 42: {
                        COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata$Builder subBuilder = null;
                        // Bit 0x10 is set only if field 5 was already read earlier in this same
                        // stream, so the earlier value is captured before it is overwritten.
                        if (((bitField0_ & 0x00000010) != 0)) {
                            subBuilder = uploadPartMetadata_.toBuilder();
                        }
                        uploadPartMetadata_ = input.readMessage(
                                COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.PARSER,
                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(uploadPartMetadata_);
                            // buildPartial keeps the merged result without checking it for
                            // completeness.
                            uploadPartMetadata_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // Tag 50 is field 6 (6 << 3 | 2), the session token, stored as raw bytes like
                    // the other strings.
                    case 50: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000020;
                        sessionToken_ = bs;
                        break;
                    }
                    // Unrecognized tags are kept in unknownFields so that writeTo can emit them
                    // again; a false return, which comes on an end-group tag, ends the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers catching the exception can
            // inspect what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message carries a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor
    getDescriptor() {
        // hashCode mixes this descriptor in, so two message types with equal field values still
        // hash differently.
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors for this class and its builder on first use; later calls
        // reuse the same table.
        return COPYWORKER.internal_static_osd_CopyLocationS3Bucket_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        COPYWORKER$CopyLocationS3Bucket.class, COPYWORKER$CopyLocationS3Bucket$Builder.class);
    }

    /**
     * Presence bits: 0x01 url, 0x02 objectName, 0x04 accessKeyId, 0x08 accessKeySecret, 0x10
     * uploadPartMetadata, 0x20 sessionToken.
     */
    int bitField0_;
    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so that a converted form cached by one
     * thread is seen by other threads.
     */
    volatile Object url_;

    /**
     * <code>optional string url = 1;</code>
     *
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string url = 1;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        // Returns the stored value even when the presence bit is clear, so an absent field reads
        // as the empty default.
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Bytes that are not valid UTF-8 decode with replacement characters but are not
            // cached, so each call decodes them again and the original bytes stay available for
            // getUrlBytes and writeTo.
            if (bs.isValidUtf8()) {
                url_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string url = 1;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public ByteString
    getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the encoded form, and the next getUrl then decodes it back; the two getters
            // can keep swapping the field's form without changing its value.
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int OBJECT_NAME_FIELD_NUMBER = 2;
    volatile Object objectName_;

    /**
     * <code>optional string object_name = 2;</code>
     *
     * @return Whether the objectName field is set.
     */
    @Override
    public boolean hasObjectName() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional string object_name = 2;</code>
     *
     * @return The objectName.
     */
    @Override
    public String getObjectName() {
        // Converts lazily in the same way as getUrl, and caches the String only when the bytes are
        // valid UTF-8.
        Object ref = objectName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                objectName_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string object_name = 2;</code>
     *
     * @return The bytes for objectName.
     */
    @Override
    public ByteString
    getObjectNameBytes() {
        Object ref = objectName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            objectName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ACCESS_KEY_ID_FIELD_NUMBER = 3;
    volatile Object accessKeyId_;

    /**
     * <code>optional string access_key_id = 3;</code>
     *
     * @return Whether the accessKeyId field is set.
     */
    @Override
    public boolean hasAccessKeyId() {
        // Reads presence bit 0x04, which the parsing constructor sets on tag 26.
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional string access_key_id = 3;</code>
     *
     * @return The accessKeyId.
     */
    @Override
    public String getAccessKeyId() {
        Object ref = accessKeyId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                accessKeyId_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string access_key_id = 3;</code>
     *
     * @return The bytes for accessKeyId.
     */
    @Override
    public ByteString
    getAccessKeyIdBytes() {
        Object ref = accessKeyId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            accessKeyId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ACCESS_KEY_SECRET_FIELD_NUMBER = 4;
    volatile Object accessKeySecret_;

    /**
     * <code>optional string access_key_secret = 4;</code>
     *
     * @return Whether the accessKeySecret field is set.
     */
    @Override
    public boolean hasAccessKeySecret() {
        // Reads presence bit 0x08, which the parsing constructor sets on tag 34; a value of ""
        // still counts as present.
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional string access_key_secret = 4;</code>
     *
     * @return The accessKeySecret.
     */
    @Override
    public String getAccessKeySecret() {
        Object ref = accessKeySecret_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                accessKeySecret_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string access_key_secret = 4;</code>
     *
     * @return The bytes for accessKeySecret.
     */
    @Override
    public ByteString
    getAccessKeySecretBytes() {
        Object ref = accessKeySecret_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            accessKeySecret_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int UPLOAD_PART_METADATA_FIELD_NUMBER = 5;
    /**
     * Null until field 5 is parsed or assigned, which is why the getters below substitute the
     * default instance.
     */
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata uploadPartMetadata_;

    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     *
     * @return Whether the uploadPartMetadata field is set.
     */
    @Override
    public boolean hasUploadPartMetadata() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     *
     * @return The uploadPartMetadata.
     */
    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getUploadPartMetadata() {
        // Never returns null; use hasUploadPartMetadata to tell an absent field from one that is
        // present but empty.
        return uploadPartMetadata_ == null ? COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.getDefaultInstance() : uploadPartMetadata_;
    }

    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     */
    @Override
    public COPYWORKER$CopyLocationS3Bucket$UploadPartMetadataOrBuilder getUploadPartMetadataOrBuilder() {
        return uploadPartMetadata_ == null ? COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.getDefaultInstance() : uploadPartMetadata_;
    }

    public static final int SESSION_TOKEN_FIELD_NUMBER = 6;
    volatile Object sessionToken_;

    /**
     * <code>optional string session_token = 6;</code>
     *
     * @return Whether the sessionToken field is set.
     */
    @Override
    public boolean hasSessionToken() {
        // Reads presence bit 0x20, which the parsing constructor sets on tag 50.
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>optional string session_token = 6;</code>
     *
     * @return The sessionToken.
     */
    @Override
    public String getSessionToken() {
        Object ref = sessionToken_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sessionToken_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string session_token = 6;</code>
     *
     * @return The bytes for sessionToken.
     */
    @Override
    public ByteString
    getSessionTokenBytes() {
        Object ref = sessionToken_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sessionToken_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Takes -1 for not yet computed, 0 for false and 1 for true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is required and the nested message is not checked, so the result is always true
        // once computed.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in ascending field-number order and skips any whose presence bit is clear,
        // whatever their value.
        if (((bitField0_ & 0x00000001) != 0)) {
            GeneratedMessageV3.writeString(output, 1, url_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessageV3.writeString(output, 2, objectName_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            GeneratedMessageV3.writeString(output, 3, accessKeyId_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            GeneratedMessageV3.writeString(output, 4, accessKeySecret_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeMessage(5, getUploadPartMetadata());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            GeneratedMessageV3.writeString(output, 6, sessionToken_);
        }
        // Unknown fields come last, so input that was parsed and then written again keeps the
        // fields this class does not know.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, and any other value is a size already computed; the message
        // does not change after construction, so the cache stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // For example, a url of "ab" adds 4 bytes: one tag byte, one length byte and two content
        // bytes.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += GeneratedMessageV3.computeStringSize(1, url_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessageV3.computeStringSize(2, objectName_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += GeneratedMessageV3.computeStringSize(3, accessKeyId_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += GeneratedMessageV3.computeStringSize(4, accessKeySecret_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            // Counts the tag, the varint length prefix and the nested message's own size.
            size += CodedOutputStream
                    .computeMessageSize(5, getUploadPartMetadata());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += GeneratedMessageV3.computeStringSize(6, sessionToken_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of any other type goes to the superclass comparison instead of returning false
        // straight away.
        if (!(obj instanceof COPYWORKER$CopyLocationS3Bucket)) {
            return super.equals(obj);
        }
        COPYWORKER$CopyLocationS3Bucket other = (COPYWORKER$CopyLocationS3Bucket) obj;

        // Presence is compared before values, so an unset field and a field set to "" are not
        // equal even though both getters return "".
        if (hasUrl() != other.hasUrl()) {
            return false;
        }
        if (hasUrl()) {
            if (!getUrl()
                    .equals(other.getUrl())) {
                return false;
            }
        }
        if (hasObjectName() != other.hasObjectName()) {
            return false;
        }
        if (hasObjectName()) {
            if (!getObjectName()
                    .equals(other.getObjectName())) {
                return false;
            }
        }
        if (hasAccessKeyId() != other.hasAccessKeyId()) {
            return false;
        }
        if (hasAccessKeyId()) {
            if (!getAccessKeyId()
                    .equals(other.getAccessKeyId())) {
                return false;
            }
        }
        if (hasAccessKeySecret() != other.hasAccessKeySecret()) {
            return false;
        }
        if (hasAccessKeySecret()) {
            if (!getAccessKeySecret()
                    .equals(other.getAccessKeySecret())) {
                return false;
            }
        }
        if (hasUploadPartMetadata() != other.hasUploadPartMetadata()) {
            return false;
        }
        if (hasUploadPartMetadata()) {
            // The nested messages are compared with their own equals, so one absent on both sides
            // is skipped entirely.
            if (!getUploadPartMetadata()
                    .equals(other.getUploadPartMetadata())) {
                return false;
            }
        }
        if (hasSessionToken() != other.hasSessionToken()) {
            return false;
        }
        if (hasSessionToken()) {
            if (!getSessionToken()
                    .equals(other.getSessionToken())) {
                return false;
            }
        }
        // Unknown fields take part, so two messages that differ only in unrecognized input are not
        // equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The value 0 means not computed; a real hash that happens to be 0 is simply recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUrl()) {
            // Mixing in the field number means the same string in url and in objectName adds
            // different amounts to the hash.
            hash = (37 * hash) + URL_FIELD_NUMBER;
            hash = (53 * hash) + getUrl().hashCode();
        }
        if (hasObjectName()) {
            hash = (37 * hash) + OBJECT_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getObjectName().hashCode();
        }
        if (hasAccessKeyId()) {
            hash = (37 * hash) + ACCESS_KEY_ID_FIELD_NUMBER;
            hash = (53 * hash) + getAccessKeyId().hashCode();
        }
        if (hasAccessKeySecret()) {
            hash = (37 * hash) + ACCESS_KEY_SECRET_FIELD_NUMBER;
            hash = (53 * hash) + getAccessKeySecret().hashCode();
        }
        if (hasUploadPartMetadata()) {
            hash = (37 * hash) + UPLOAD_PART_METADATA_FIELD_NUMBER;
            hash = (53 * hash) + getUploadPartMetadata().hashCode();
        }
        if (hasSessionToken()) {
            hash = (37 * hash) + SESSION_TOKEN_FIELD_NUMBER;
            hash = (53 * hash) + getSessionToken().hashCode();
        }
        // Unknown fields are hashed last, to match how equals treats them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands off to PARSER, optionally with an extension registry for
     * resolving extensions.
     */
    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(InputStream input)
            throws IOException {
        // This wrapper lets an IOException from the stream reach the caller as an IOException
        // instead of a parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can be read in turn from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static COPYWORKER$CopyLocationS3Bucket parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$Builder newBuilderForType() {
        return newBuilder();
    }

    public static COPYWORKER$CopyLocationS3Bucket$Builder newBuilder() {
        // Starts from the default instance, so the new builder holds no field values.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static COPYWORKER$CopyLocationS3Bucket$Builder newBuilder(COPYWORKER$CopyLocationS3Bucket prototype) {
        // Copies the prototype's present fields into an empty builder; fields absent from the
        // prototype stay unset.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket$Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge and returns a plain
        // builder.
        return this == DEFAULT_INSTANCE
                ? new COPYWORKER$CopyLocationS3Bucket$Builder() : new COPYWORKER$CopyLocationS3Bucket$Builder().mergeFrom(this);
    }

    @Override
    protected COPYWORKER$CopyLocationS3Bucket$Builder newBuilderForType(
            BuilderParent parent) {
        // The parent lets a builder nested inside an enclosing builder tell that enclosing builder
        // about changes.
        COPYWORKER$CopyLocationS3Bucket$Builder builder = new COPYWORKER$CopyLocationS3Bucket$Builder(parent);
        return builder;
    }

    // @@protoc_insertion_point(class_scope:osd.CopyLocationS3Bucket)
    private static final COPYWORKER$CopyLocationS3Bucket DEFAULT_INSTANCE;

    static {
        // The static block runs before PARSER is assigned, so DEFAULT_INSTANCE exists by the time
        // any parse or builder call uses it.
        DEFAULT_INSTANCE = new COPYWORKER$CopyLocationS3Bucket();
    }

    public static COPYWORKER$CopyLocationS3Bucket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every static parse method and getParserForType share this one parser instance.
     */
    public static final Parser<COPYWORKER$CopyLocationS3Bucket>
            PARSER = new CopyLocationS3BucketParser();

    public static Parser<COPYWORKER$CopyLocationS3Bucket> parser() {
        return PARSER;
    }

    @Override
    public Parser<COPYWORKER$CopyLocationS3Bucket> getParserForType() {
        return PARSER;
    }

    @Override
    public COPYWORKER$CopyLocationS3Bucket getDefaultInstanceForType() {
        // Returns the same shared instance that newBuilder starts from; all its fields are unset
        // and its strings are empty.
        return DEFAULT_INSTANCE;
    }

}
