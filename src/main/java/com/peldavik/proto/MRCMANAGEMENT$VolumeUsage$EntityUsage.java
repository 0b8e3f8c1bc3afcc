/*
 * Holds one protobuf message with two optional fields, an entity byte string and a nested usage
 * message, and records which of them are present in the bits of bitField0_. Data comes in through
 * the stream constructor, reached through PARSER and the static parseFrom overloads, or through a
 * builder, and goes out through writeTo, whose byte count getSerializedSize computes. The presence
 * bits decide what writeTo, getSerializedSize, equals and hashCode look at, so a backing field
 * whose bit is clear is ignored. None of the shown methods changes a field after construction,
 * which is what lets size and hash be cached once.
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
     * Protobuf type {@code peldavik.mrc.VolumeUsage.EntityUsage}
     */
    public final class MRCMANAGEMENT$VolumeUsage$EntityUsage extends
            GeneratedMessageV3 implements
            MRCMANAGEMENT$VolumeUsage$EntityUsageOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use EntityUsage.newBuilder() to construct.
        MRCMANAGEMENT$VolumeUsage$EntityUsage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private MRCMANAGEMENT$VolumeUsage$EntityUsage() {
            // entity_ starts as empty bytes so that getEntity never returns null, while usage_
            // stays null and getUsage substitutes the default Usage for it.
            entity_ = ByteString.EMPTY;
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            // Returns a blank message: entity empty, usage null and no presence bits set.
            return new MRCMANAGEMENT$VolumeUsage$EntityUsage();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Fields with numbers other than 1 and 2 are kept here, so that writeTo can emit them
            // again after a parse and write round trip.
            return this.unknownFields;
        }
        // Reads the fields from the stream; a repeated usage field is merged into the earlier one.
        MRCMANAGEMENT$VolumeUsage$EntityUsage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, and each other tag is the field
                    // number shifted left by 3 and combined with the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 (1 << 3 = 8) with wire type 2, length-delimited. If entity
                        // appears more than once, the later value replaces the earlier one.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            entity_ = input.readBytes();
                            break;
                        }
                        // 18 is field 2 (2 << 3 = 16) with wire type 2, the encoding of an
                        // embedded message.
                        case 18: {
                            MRCMANAGEMENT$VolumeUsage$Usage$Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = usage_.toBuilder();
                            }
                            usage_ = input.readMessage(MRCMANAGEMENT$VolumeUsage$Usage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(usage_);
                                usage_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the read, so the check above sees only
                            // occurrences that came earlier in the stream.
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        default: {
                            // The field is stored in the unknown-field builder. A false result,
                            // which comes from an end-group tag, ends the loop just as tag 0 does.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so a caller can inspect
                // the fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so that the constructor throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike, so even an unfinished message carries
                // the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptor
        getDescriptor() {
            // The descriptor is static state held by MRCMANAGEMENT, and hashCode mixes its hash
            // into every message hash.
            return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_EntityUsage_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The table is bound to this class and its builder on first use and then reused for
            // reflective field access.
            return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_EntityUsage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MRCMANAGEMENT$VolumeUsage$EntityUsage.class, MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder.class);
        }

        /**
         * Bit 0x1 marks entity as present and bit 0x2 marks usage; no other bit is read.
         */
        int bitField0_;
        public static final int ENTITY_FIELD_NUMBER = 1;
        ByteString entity_;
        /**
         * <code>bytes entity = 1;</code>
         */
        @Override
        public boolean hasEntity() {
            // Presence is tracked apart from the value, so an entity parsed as zero-length bytes
            // still reports true.
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>bytes entity = 1;</code>
         */
        @Override
        public ByteString getEntity() {
            return entity_;
        }

        public static final int USAGE_FIELD_NUMBER = 2;
        MRCMANAGEMENT$VolumeUsage$Usage usage_;
        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        @Override
        public boolean hasUsage() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        @Override
        public MRCMANAGEMENT$VolumeUsage$Usage getUsage() {
            // A null usage_ means the field was never set, and the shared default Usage is
            // returned instead of null.
            return usage_ == null ? MRCMANAGEMENT$VolumeUsage$Usage.getDefaultInstance() : usage_;
        }
        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        @Override
        public MRCMANAGEMENT$VolumeUsage$UsageOrBuilder getUsageOrBuilder() {
            // The message is itself its read-only view, so this returns the same object as
            // getUsage.
            return usage_ == null ? MRCMANAGEMENT$VolumeUsage$Usage.getDefaultInstance() : usage_;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 0 false and 1 true; no field is required, so the check
            // always ends at true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order and any unknown fields come after them,
            // whatever their place in the parsed input.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBytes(1, entity_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                // getUsage rather than usage_ keeps a null value from reaching writeMessage.
                output.writeMessage(2, getUsage());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. For example, a 3-byte entity alone counts 1 tag byte, 1
            // length byte and 3 data bytes, 5 in all.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeBytesSize(1, entity_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(2, getUsage());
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
            if (!(obj instanceof MRCMANAGEMENT$VolumeUsage$EntityUsage)) {
                // Objects of another type fall back to the base-class comparison.
                return super.equals(obj);
            }
            MRCMANAGEMENT$VolumeUsage$EntityUsage other = (MRCMANAGEMENT$VolumeUsage$EntityUsage) obj;

            // Presence has to match before values are compared, so an entity set to empty bytes
            // differs from an absent one.
            if (hasEntity() != other.hasEntity()) return false;
            if (hasEntity()) {
                if (!getEntity()
                        .equals(other.getEntity())) return false;
            }
            if (hasUsage() != other.hasUsage()) return false;
            if (hasUsage()) {
                if (!getUsage()
                        .equals(other.getUsage())) return false;
            }
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different extra bytes are unequal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 stands for not computed, so a message whose hash really is 0 recomputes it on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The field number is mixed in before each value, so equal bytes in different fields
            // hash differently. With nothing set the result is 29 * (779 + descriptor hash) +
            // unknown-fields hash, since 41 * 19 = 779.
            int hash = 19;
            hash = (41 * hash) + getDescriptor().hashCode();
            if (hasEntity()) {
                hash = (37 * hash) + ENTITY_FIELD_NUMBER;
                hash = (53 * hash) + getEntity().hashCode();
            }
            if (hasUsage()) {
                hash = (37 * hash) + USAGE_FIELD_NUMBER;
                hash = (53 * hash) + getUsage().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload hands its input to PARSER; the byte-source overloads throw
            // only InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(InputStream input)
                throws IOException {
            // The stream overloads report failures as IOException rather than wrapping them.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseDelimitedFrom(InputStream input)
                throws IOException {
            // A varint length prefix is read first and limits how far parsing goes; if the stream
            // is already at its end, null is returned.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder newBuilderForType() { return newBuilder(); }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder newBuilder() {
            // The default instance takes the branch in toBuilder that returns an empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder newBuilder(MRCMANAGEMENT$VolumeUsage$EntityUsage prototype) {
            // The prototype is merged into an empty builder, so its set fields and unknown fields
            // are copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder toBuilder() {
            // The default instance has nothing to copy, so it skips mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder() : new MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder().mergeFrom(this);
        }

        @Override
        protected MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder newBuilderForType(
                BuilderParent parent) {
            // The parent lets the new builder notify an enclosing builder when it changes.
            MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder = new MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder(parent);
            return builder;
        }

        private static final MRCMANAGEMENT$VolumeUsage$EntityUsage DEFAULT_INSTANCE;
        static {
            // The default instance has no field set and is shared by newBuilder,
            // getDefaultInstance and getDefaultInstanceForType.
            DEFAULT_INSTANCE = new MRCMANAGEMENT$VolumeUsage$EntityUsage();
        }

        public static MRCMANAGEMENT$VolumeUsage$EntityUsage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Parser<MRCMANAGEMENT$VolumeUsage$EntityUsage>
                PARSER = new MrcManagementEntityUsageParser();

        public static Parser<MRCMANAGEMENT$VolumeUsage$EntityUsage> parser() {
            return PARSER;
        }

        @Override
        public Parser<MRCMANAGEMENT$VolumeUsage$EntityUsage> getParserForType() {
            return PARSER;
        }

        @Override
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
