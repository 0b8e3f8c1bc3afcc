/*
 * Holds a protobuf message with a single optional bool field numbered 999, plus any unrecognised
 * fields kept from the wire. Bytes enter through the static parseFrom and parseDelimitedFrom
 * overloads, which hand off to PARSER. The parsing constructor reads tags until end of input, sets
 * bit 0 of bitField0_ when field 999 arrives, and stores every other tag in an UnknownFieldSet.
 * writeTo and getSerializedSize emit the field only when that presence bit is set, so an unset
 * field and an explicit false are distinct. Builders start from DEFAULT_INSTANCE, and the
 * serialized size and hash are cached after their first computation.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code peldavik.mrc.db.FileErrorDetailsIndexValue}
 */
public final class MRCDATAMODEL$FileErrorDetailsIndexValue extends
  GeneratedMessageV3 implements
  // @@protoc_insertion_point(message_implements:peldavik.mrc.db.FileErrorDetailsIndexValue)
  MRCDATAMODEL$FileErrorDetailsIndexValueOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MRCDATAMODEL$FileErrorDetailsIndexValue.newBuilder() to construct.
  MRCDATAMODEL$FileErrorDetailsIndexValue(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves bitField0_ at 0 and dummyField_ false, so DEFAULT_INSTANCE is an empty message whose
   * field reports as unset.
   */
  private MRCDATAMODEL$FileErrorDetailsIndexValue() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message with no presence bits set.
    return new MRCDATAMODEL$FileErrorDetailsIndexValue();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  MRCDATAMODEL$FileErrorDetailsIndexValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read, because parseUnknownField below
    // receives it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which stops the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 7992 is field 999 combined with wire type 0 (varint): 999 * 8 + 0 = 7992.
          case 7992: {
            // The bit marks presence even when the value read is false; if the field occurs twice,
            // the later value overwrites the earlier one.
            bitField0_ |= 0x00000001;
            dummyField_ = input.readBool();
            break;
          }
          default: {
            // A false return, as for an end-group tag, stops parsing; otherwise the field is kept
            // in unknownFields, so writeTo passes it through unchanged.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message still carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MRCDATAMODEL$FileErrorDetailsIndexValue.class, MRCDATAMODEL$FileErrorDetailsIndexValue$Builder.class);
  }

  /**
   * Bit 0x1 records whether dummy_field was set; no other bit is read or written in this type.
   */
  int bitField0_;
  public static final int DUMMY_FIELD_FIELD_NUMBER = 999;
  boolean dummyField_;
  /**
   * <code>optional bool dummy_field = 999;</code>
   * @return Whether the dummyField field is set.
   */
  @java.lang.Override
  public boolean hasDummyField() {
    // Presence comes from the bit, not the value, so this is true after an explicit false.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional bool dummy_field = 999;</code>
   * @return The dummyField.
   */
  @java.lang.Override
  public boolean getDummyField() {
    return dummyField_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; with no required fields, the
   * check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Absent fields write nothing, and unknown fields follow, so a parse and write round trip
    // keeps them.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeBool(999, dummyField_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; later calls return the cached value.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // The tag 7992 takes two varint bytes and the bool takes one, so a present field adds 3
      // bytes.
      size += CodedOutputStream
        .computeBoolSize(999, dummyField_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of any other type falls back to the base class comparison.
    if (!(obj instanceof MRCDATAMODEL$FileErrorDetailsIndexValue)) {
      return super.equals(obj);
    }
    MRCDATAMODEL$FileErrorDetailsIndexValue other = (MRCDATAMODEL$FileErrorDetailsIndexValue) obj;

    // Presence is compared first, so an unset field never equals an explicit false; values are
    // compared only when both are present.
    if (hasDummyField() != other.hasDummyField()) return false;
    if (hasDummyField()) {
      if (getDummyField()
          != other.getDummyField()) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 19;
    // Mixing in the descriptor separates messages of different types with the same content.
    hash = (41 * hash) + getDescriptor().hashCode();
    if (hasDummyField()) {
      // The field number and value enter the hash only when the field is present, matching equals.
      hash = (37 * hash) + DUMMY_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getDummyField());
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
    InputStream input)
    throws IOException {
    // Stream reads let IOException propagate as declared, rather than only
    // InvalidProtocolBufferException.
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read in sequence from one stream.
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder newBuilderForType() { return newBuilder(); }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue$Builder newBuilder() {
    // Calling toBuilder on DEFAULT_INSTANCE skips the merge, so this yields an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static MRCDATAMODEL$FileErrorDetailsIndexValue$Builder newBuilder(MRCDATAMODEL$FileErrorDetailsIndexValue prototype) {
    // Starts empty and then merges the prototype's content into the builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder toBuilder() {
    // The default instance has nothing to copy; any other instance copies its content into the new
    // builder through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new MRCDATAMODEL$FileErrorDetailsIndexValue$Builder()
        : new MRCDATAMODEL$FileErrorDetailsIndexValue$Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected MRCDATAMODEL$FileErrorDetailsIndexValue$Builder newBuilderForType(
      BuilderParent parent) {
    // The parent builder links this builder to an enclosing builder when the message is nested.
    MRCDATAMODEL$FileErrorDetailsIndexValue$Builder builder = new MRCDATAMODEL$FileErrorDetailsIndexValue$Builder(parent);
    return builder;
  }

  // @@protoc_insertion_point(class_scope:peldavik.mrc.db.FileErrorDetailsIndexValue)
  private static final MRCDATAMODEL$FileErrorDetailsIndexValue DEFAULT_INSTANCE;
  static {
    // Created once during class initialisation, before any newBuilder or getDefaultInstance call
    // can use it.
    DEFAULT_INSTANCE = new MRCDATAMODEL$FileErrorDetailsIndexValue();
  }

  public static MRCDATAMODEL$FileErrorDetailsIndexValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * A single parser instance serves every parseFrom overload, parser() and getParserForType.
   */
  public static final Parser<MRCDATAMODEL$FileErrorDetailsIndexValue>
      PARSER = new FileErrorDetailsIndexValueParser();

  public static Parser<MRCDATAMODEL$FileErrorDetailsIndexValue> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<MRCDATAMODEL$FileErrorDetailsIndexValue> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public MRCDATAMODEL$FileErrorDetailsIndexValue getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
