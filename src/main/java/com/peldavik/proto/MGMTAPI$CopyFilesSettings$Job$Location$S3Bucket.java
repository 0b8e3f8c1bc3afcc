/*
 * Holds an immutable protobuf message with five optional string fields (url, access key id, access
 * key secret, prefix, session token). Each field is stored as either a String or a ByteString, and
 * one presence bit per field in bitField0_ records whether it is set. The parsing constructor
 * reads tags until the input ends and keeps unrecognised tags in unknownFields; the static
 * parseFrom overloads hand their input to PARSER. Getters convert lazily between the two
 * representations and cache the result. writeTo, getSerializedSize, equals and hashCode all test
 * the same presence bits, so unset fields are skipped consistently.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code peldavik.json.CopyFilesSettings.Job.Location.S3Bucket}
 */
public final class MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:peldavik.json.CopyFilesSettings.Job.Location.S3Bucket)
    MGMTAPI$CopyFilesSettings$Job$Location$S3BucketOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.newBuilder() to construct.
  MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket(GeneratedMessageV3.Builder<?> builder) {
    // Takes field values and presence bits from the builder; the no-argument constructor below is
    // used only for empty instances.
    super(builder);
  }
  private MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket() {
    // Empty strings are what the getters return while a field's presence bit is clear; bitField0_
    // starts at zero, so every has method returns false on a fresh instance.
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
    // Gives the runtime a fresh instance with every field unset and empty.
    return new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first puts every field at its empty default, so parsing overwrites only the
    // fields that actually appear in the input.
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Declared but never read in this constructor; presence is recorded in bitField0_ directly.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. Otherwise a tag is the field number shifted left by
        // three, OR'd with the wire type; for field 1 with length-delimited wire type 2 that gives
        // 1*8+2 = 10, and for field 5 it gives 42.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // The raw bytes are stored without UTF-8 validation, and decoding is deferred until
            // getUrl is called. A repeated field 1 simply replaces the earlier value.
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
            // Tags with other field numbers are kept in unknownFields, so writeTo re-emits them. A
            // false return ends the loop, as happens for an end-group tag.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so callers can inspect whatever
      // fields were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so every parse failure surfaces as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message carries the unknown fields
      // collected up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return MGMTAPI.internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection accessors are bound lazily on first use, against both this class and its builder
    // class.
    return MGMTAPI.internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.class, MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder.class);
  }

  /**
   * Presence bits: 0x01 url, 0x02 accessKeyId, 0x04 accessKeySecret, 0x08 prefix, 0x10
   * sessionToken.
   */
  int bitField0_;
  public static final int URL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. It is volatile so that a representation cached by one
   * getter is visible to other threads.
   */
  volatile Object url_;
  /**
   * <code>optional string url = 1;</code>
   * @return Whether the url field is set.
   */
  @Override
  public boolean hasUrl() {
    // Lets callers tell a field that is unset from one explicitly set to the empty string, since
    // getUrl returns "" in both cases.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string url = 1;</code>
   * @return The url.
   */
  @Override
  public String getUrl() {
    // The field is read once into a local, so the instanceof check and the cast see the same
    // object even if another getter swaps the representation meanwhile.
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
      // bytes stay in the field, so getUrlBytes and writeTo still return exactly what was parsed.
      if (bs.isValidUtf8()) {
        url_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string url = 1;</code>
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    Object ref = url_;
    if (ref instanceof String) {
      // The encoded bytes replace the String in the field, so later calls and serialization reuse
      // them instead of encoding again.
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
  /**
   * Same String-or-ByteString storage and lazy caching as url_, with presence bit 0x02.
   */
  volatile Object accessKeyId_;
  /**
   * <code>optional string access_key_id = 2;</code>
   * @return Whether the accessKeyId field is set.
   */
  @Override
  public boolean hasAccessKeyId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string access_key_id = 2;</code>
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
        // Caches the String only for valid UTF-8, as in getUrl.
        accessKeyId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string access_key_id = 2;</code>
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
   * Same dual storage as url_, with presence bit 0x04.
   */
  volatile Object accessKeySecret_;
  /**
   * <code>optional string access_key_secret = 3;</code>
   * @return Whether the accessKeySecret field is set.
   */
  @Override
  public boolean hasAccessKeySecret() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string access_key_secret = 3;</code>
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
   * <code>optional string access_key_secret = 3;</code>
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
  /**
   * Same dual storage as url_, with presence bit 0x08.
   */
  volatile Object prefix_;
  /**
   * <code>optional string prefix = 4;</code>
   * @return Whether the prefix field is set.
   */
  @Override
  public boolean hasPrefix() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string prefix = 4;</code>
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
   * <code>optional string prefix = 4;</code>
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
  /**
   * Same dual storage as url_, with presence bit 0x10.
   */
  volatile Object sessionToken_;
  /**
   * <code>optional string session_token = 5;</code>
   * @return Whether the sessionToken field is set.
   */
  @Override
  public boolean hasSessionToken() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional string session_token = 5;</code>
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
   * <code>optional string session_token = 5;</code>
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
   * Memo for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message declares no required fields, so the first check records 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order and only when their presence bit is set.
    // writeString accepts either the String or the ByteString form.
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
    // Unknown fields go last, so fields this class does not know survive a parse-and-write round
    // trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means the size has not been computed yet. Later calls return the cached sum, which works
    // because field contents do not change after construction.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for url "ab" that
      // is 1 + 1 + 2 = 4 bytes.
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
    // Unknown fields are counted too, matching what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket)) {
      // Objects of any other type are passed to the superclass comparison.
      return super.equals(obj);
    }
    MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket other = (MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket) obj;

    // Presence is compared before values, so an unset field never equals one set to "".
    if (hasUrl() != other.hasUrl()) return false;
    if (hasUrl()) {
      // Compares decoded strings, so two messages whose fields hold different representations of
      // the same text are still equal.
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
    // Unknown fields take part in equality as well, so messages differing only in unrecognised
    // tags are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to come out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The seed mixes in the descriptor, and each present field adds its field number before its
    // value. The same string in url and in prefix therefore changes the hash differently, as
    // 37*hash+1 versus 37*hash+4.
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

  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-based overload delegates straight to the shared PARSER, with or without an
    // extension registry.
    return PARSER.parseFrom(data);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException rethrows a stream's IOException as is instead of wrapping it.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited variants read a varint length prefix first and parse only that many bytes, so
    // several messages can share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilderForType() { return newBuilder(); }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilder() {
    // Starting from DEFAULT_INSTANCE gives a builder with every field unset.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilder(MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket prototype) {
    // Copies the prototype's set fields and unknown fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder toBuilder() {
    // The default instance has nothing to copy, so the mergeFrom step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder()
        : new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder().mergeFrom(this);
  }

  @Override
  protected MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is passed on so that a builder nested inside an enclosing message's builder can
    // report its changes back up.
    MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder builder = new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket$Builder(parent);
    return builder;
  }

  // @@protoc_insertion_point(class_scope:peldavik.json.CopyFilesSettings.Job.Location.S3Bucket)
  private static final MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket DEFAULT_INSTANCE;
  static {
    // Built with the private constructor, so every field is empty and every presence bit is clear.
    DEFAULT_INSTANCE = new MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket();
  }

  public static MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One parser instance is shared by all the parse methods and by getParserForType.
   */
  public static final Parser<MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket>
      PARSER = new MgmtApiS3BucketParser();

  public static Parser<MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket> parser() {
    return PARSER;
  }

  @Override
  public Parser<MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket> getParserForType() {
    return PARSER;
  }

  @Override
  public MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
