/*
 * Holds a message of five optional text fields (url, access key id, access key secret, prefix and
 * session token) and reads and writes it in the protobuf wire format. One bit of bitField0_ per
 * field records whether that field is present. The parsing constructor sets these bits, and the
 * has* methods, writeTo, getSerializedSize, equals and hashCode all read them, so an unset field
 * is skipped everywhere. Each field is stored as either a String or a ByteString, and the getters
 * convert between the two and cache the result. Instances come from PARSER and the static
 * parseFrom methods, or from builders seeded by the shared empty DEFAULT_INSTANCE.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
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
 * Protobuf type {@code peldavik.maintenance.CopyFilesSettings.Job.Location.S3Bucket}
 */
public final class MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket extends
    GeneratedMessageV3 implements
    MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3BucketOrBuilder {
private static final long serialVersionUID = 0L;
  // Use S3Bucket.newBuilder() to construct.
  MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to the empty string and leaves bitField0_ at 0, so a message made this way
   * reports every has* method false and returns empty strings from its getters.
   */
  private MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket() {
    url_ = "";
    accessKeyId_ = "";
    accessKeySecret_ = "";
    prefix_ = "";
    sessionToken_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message with no field set.
    return new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input or an end-group tag, storing each known field's raw bytes and
   * setting its presence bit; a field seen twice keeps the last value read.
   */
  MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    // Fields with unrecognised numbers are collected here so they survive re-serialization.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which case 0 turns into the end of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited value; 18, 26, 34
          // and 42 follow the same rule for fields 2 to 5.
          case 10: {
            // The bytes are stored unchanged and not checked as UTF-8 here; decoding waits until
            // getUrl is called.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            url_ = bs;
            break;
          }
          case 18: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            accessKeyId_ = bs;
            break;
          }
          case 26: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            accessKeySecret_ = bs;
            break;
          }
          case 34: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000008;
            prefix_ = bs;
            break;
          }
          case 42: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000010;
            sessionToken_ = bs;
            break;
          }
          default: {
            // parseUnknownField returns false for an end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so a caller can inspect what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type and carry the same partial
      // message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unknown fields read so far are kept in both cases.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the shared descriptor held by the MAINTENANCEAPI class.
    return MAINTENANCEAPI.internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its builder class, initializing the
    // accessors on first use.
    return MAINTENANCEAPI.internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket.class, MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder.class);
  }

  /**
   * Bit 0x01 marks url, 0x02 accessKeyId, 0x04 accessKeySecret, 0x08 prefix and 0x10 sessionToken;
   * a set bit means the field was present, even with an empty value.
   */
  int bitField0_;
  public static final int URL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; volatile so a converted value cached by one thread is
   * seen whole by others.
   */
  volatile Object url_;
  /**
   * @return Whether the url field is set.
   */
  @Override
  public boolean hasUrl() {
    // Tests the presence bit rather than the value, so an empty url that was read from input still
    // counts as set.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The url.
   */
  @Override
  public String getUrl() {
    // Decodes stored bytes as UTF-8 on first use and caches the String only when the bytes are
    // valid UTF-8; invalid bytes are decoded again on every call, with replacement characters in
    // the result.
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        url_ = s;
      }
      return s;
    }
  }
  /**
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    // Encodes a cached String back to UTF-8 and stores the ByteString, so url_ can switch between
    // the two forms across calls while its value stays the same.
    Object ref = url_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ACCESS_KEY_ID_FIELD_NUMBER = 2;
  volatile Object accessKeyId_;
  /**
   * @return Whether the accessKeyId field is set.
   */
  @Override
  public boolean hasAccessKeyId() {
    // Same presence rule as url, using bit 0x02.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The accessKeyId.
   */
  @Override
  public String getAccessKeyId() {
    // Same decode-and-cache rule as getUrl.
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

  public static final int ACCESS_KEY_SECRET_FIELD_NUMBER = 3;
  /**
   * Holds a String or a ByteString, as url_ does.
   */
  volatile Object accessKeySecret_;
  /**
   * @return Whether the accessKeySecret field is set.
   */
  @Override
  public boolean hasAccessKeySecret() {
    // Same presence rule as url, using bit 0x04.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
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

  public static final int PREFIX_FIELD_NUMBER = 4;
  volatile Object prefix_;
  /**
   * @return Whether the prefix field is set.
   */
  @Override
  public boolean hasPrefix() {
    // Same presence rule as url, using bit 0x08.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The prefix.
   */
  @Override
  public String getPrefix() {
    Object ref = prefix_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        prefix_ = s;
      }
      return s;
    }
  }
  /**
   * @return The bytes for prefix.
   */
  @Override
  public ByteString
      getPrefixBytes() {
    Object ref = prefix_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      prefix_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SESSION_TOKEN_FIELD_NUMBER = 5;
  volatile Object sessionToken_;
  /**
   * @return Whether the sessionToken field is set.
   */
  @Override
  public boolean hasSessionToken() {
    // Same presence rule as url, using bit 0x10.
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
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
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the result is true and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field number and only when their bit is set; each is written
    // as a tag, a length and the UTF-8 bytes, whichever form the field holds.
    if (((bitField0_ & 0x00000001) != 0)) {
      GeneratedMessageV3.writeString(output, 1, url_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessageV3.writeString(output, 2, accessKeyId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      GeneratedMessageV3.writeString(output, 3, accessKeySecret_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      GeneratedMessageV3.writeString(output, 4, prefix_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      GeneratedMessageV3.writeString(output, 5, sessionToken_);
    }
    // Unknown fields are appended last, so fields that were read but not recognised are written
    // back.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize of -1 means the size has not been computed; after the first call the cached
    // value is returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // Example: url "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so it adds 5.
      size += GeneratedMessageV3.computeStringSize(1, url_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessageV3.computeStringSize(2, accessKeyId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += GeneratedMessageV3.computeStringSize(3, accessKeySecret_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += GeneratedMessageV3.computeStringSize(4, prefix_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += GeneratedMessageV3.computeStringSize(5, sessionToken_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other type, including other message classes, are compared by the base class.
    if (!(obj instanceof MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket)) {
      return super.equals(obj);
    }
    MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket other = (MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket) obj;

    // Presence must match before values are compared, so an unset field never equals one that is
    // set to "".
    if (hasUrl() != other.hasUrl()) return false;
    if (hasUrl()) {
      if (!getUrl()
          .equals(other.getUrl())) return false;
    }
    if (hasAccessKeyId() != other.hasAccessKeyId()) return false;
    if (hasAccessKeyId()) {
      if (!getAccessKeyId()
          .equals(other.getAccessKeyId())) return false;
    }
    if (hasAccessKeySecret() != other.hasAccessKeySecret()) return false;
    if (hasAccessKeySecret()) {
      if (!getAccessKeySecret()
          .equals(other.getAccessKeySecret())) return false;
    }
    if (hasPrefix() != other.hasPrefix()) return false;
    if (hasPrefix()) {
      if (!getPrefix()
          .equals(other.getPrefix())) return false;
    }
    if (hasSessionToken() != other.hasSessionToken()) return false;
    if (hasSessionToken()) {
      if (!getSessionToken()
          .equals(other.getSessionToken())) return false;
    }
    // Unknown fields must match too, so two messages that differ only in unrecognised fields are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that really is 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Example with only url set: start at 41, then 19*41 plus the descriptor's hash, then 37 times
    // that plus 1, then 53 times that plus the url string's hash; unset fields add nothing.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUrl()) {
      hash = (37 * hash) + URL_FIELD_NUMBER;
      hash = (53 * hash) + getUrl().hashCode();
    }
    if (hasAccessKeyId()) {
      hash = (37 * hash) + ACCESS_KEY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getAccessKeyId().hashCode();
    }
    if (hasAccessKeySecret()) {
      hash = (37 * hash) + ACCESS_KEY_SECRET_FIELD_NUMBER;
      hash = (53 * hash) + getAccessKeySecret().hashCode();
    }
    if (hasPrefix()) {
      hash = (37 * hash) + PREFIX_FIELD_NUMBER;
      hash = (53 * hash) + getPrefix().hashCode();
    }
    if (hasSessionToken()) {
      hash = (37 * hash) + SESSION_TOKEN_FIELD_NUMBER;
      hash = (53 * hash) + getSessionToken().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER; those taking in-memory data throw
    // InvalidProtocolBufferException, while the stream forms use parseWithIOException so plain I/O
    // errors surface as IOException.
    return PARSER.parseFrom(data);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can be read in turn from one stream.
   */
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh builder, the same as newBuilder().
   */
  @Override
  public MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilderForType() { return newBuilder(); }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilder() {
    // DEFAULT_INSTANCE takes the first branch of toBuilder, so this yields an empty builder
    // without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilder(MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket prototype) {
    // Merges the prototype's set fields into an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder toBuilder() {
    // Only non-default instances are merged, which skips copying the empty defaults.
    return this == DEFAULT_INSTANCE
        ? new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder() : new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder().mergeFrom(this);
  }

  @Override
  protected MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilderForType(
      BuilderParent parent) {
    // The builder is tied to a parent, so changes made in it can be reported to an enclosing
    // builder.
    MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder builder = new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder(parent);
    return builder;
  }

  private static final MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket DEFAULT_INSTANCE;
  static {
    // The empty message from the private constructor, shared by getDefaultInstance,
    // getDefaultInstanceForType and both newBuilder methods.
    DEFAULT_INSTANCE = new MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket();
  }

  public static MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One shared parser instance, returned by parser() and getParserForType and used by every
   * parseFrom method.
   */
  public static final Parser<MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket>
      PARSER = new S3BucketParser();

  public static Parser<MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket> parser() {
    return PARSER;
  }

  @Override
  public Parser<MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket> getParserForType() {
    return PARSER;
  }

  @Override
  public MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
