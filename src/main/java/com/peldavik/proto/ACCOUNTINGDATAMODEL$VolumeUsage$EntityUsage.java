/*
 * Holds one entity's usage record as an immutable protocol buffer message with two optional
 * fields: an opaque byte-string entity (field 1) and a nested Usage message (field 2). The private
 * constructors create the empty default instance and the wire-format parsing constructor, which
 * fills the fields and sets their presence bits in bitField0_. The has* methods, writeTo,
 * getSerializedSize, equals and hashCode all key off those bits, so a field counts as present only
 * when its bit is set, not by its value. Size, hash and initialization results are memoized on the
 * instance, which relies on it not changing after construction. Builders come from toBuilder or
 * newBuilder, and parsing goes through PARSER or the static parseFrom overloads.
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

public final class ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage extends GeneratedMessageV3 implements ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsageOrBuilder
{
    @Override
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage(final GeneratedMessageV3.Builder<?> builder) { super(builder); }
    /**
     * Starts entity_ as an empty byte string so getEntity never returns null; usage_ stays null
     * and getUsage substitutes the Usage default instance.
     */
    private ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage() { this.entity_ = ByteString.EMPTY; }
    
    @Override
    protected Object newInstance(final UnusedPrivateParameter unusedPrivateParameter) { return new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage(); }
    
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which ends
     * the loop on a tag it treats as the end of this message. Unrecognised fields are kept in
     * unknownFields so writeTo emits them again.
     */
    ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if(extensionRegistry == null) throw new NullPointerException();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while(!done) {
                final int tag = input.readTag();
                switch(tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2 = 10). A
                    // repeated occurrence overwrites the earlier value.
                    case 10: {
                        this.bitField0_ |= 0x1;
                        this.entity_ = input.readBytes();
                        continue;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18). If field 2 already
                    // appeared, the earlier Usage is turned into a builder and the new one is
                    // merged over it, so two occurrences combine rather than the last replacing
                    // the first.
                    case 18: {
                        ACCOUNTINGDATAMODEL$Usage$Builder subBuilder = null;
                        if((this.bitField0_ & 0x2) != 0x0) {
                            subBuilder = this.usage_.toBuilder();
                        }
                        this.usage_ = input.readMessage(ACCOUNTINGDATAMODEL$Usage.PARSER, extensionRegistry);
                        if(subBuilder != null) {
                            subBuilder.mergeFrom(this.usage_);
                            this.usage_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 0x2;
                        continue;
                    }
                }
            }
        }
        catch(InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch(IOException e) {
            // Plain I/O errors are wrapped into InvalidProtocolBufferException so callers see one
            // exception type, again carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and failure alike, so even a partial message ends up with a built
            // unknown-field set rather than a null one.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() { return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_descriptor; }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() { return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_fieldAccessorTable.ensureFieldAccessorsInitialized(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.class, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder.class); }
    
    public boolean hasEntity() { return (this.bitField0_ & 0x1) != 0x0; }
    
    public ByteString getEntity() { return this.entity_; }
    
    public boolean hasUsage() { return (this.bitField0_ & 0x2) != 0x0; }
    
    public ACCOUNTINGDATAMODEL$Usage getUsage() { return (this.usage_ == null) ? ACCOUNTINGDATAMODEL$Usage.getDefaultInstance() : this.usage_; }
    
    public ACCOUNTINGDATAMODEL$UsageOrBuilder getUsageOrBuilder() { return (this.usage_ == null) ? ACCOUNTINGDATAMODEL$Usage.getDefaultInstance() : this.usage_; }
    
    /**
     * memoizedIsInitialized uses -1 for not yet checked, 1 for initialized and 0 for not; this
     * method has no required fields to check, so the first call stores 1 and returns true.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) return true;
        if(isInitialized == 0) return false;
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Writes present fields in field-number order, then the unknown fields kept from parsing, so a
     * parsed message round-trips data it did not recognise.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if((this.bitField0_ & 0x1) != 0x0) output.writeBytes(1, this.entity_);
        if((this.bitField0_ & 0x2) != 0x0) output.writeMessage(2, this.getUsage());
        this.unknownFields.writeTo(output);
    }
    
    /**
     * memoizedSize of -1 means not yet computed. Example: a 3-byte entity adds 1 tag byte, 1
     * length byte and 3 data bytes; with no usage and no unknown fields the size is 5, and that
     * value is cached.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if(size != -1) return size;
        size = 0;
        if((this.bitField0_ & 0x1) != 0x0) size += CodedOutputStream.computeBytesSize(1, this.entity_);
        if((this.bitField0_ & 0x2) != 0x0) size += CodedOutputStream.computeMessageSize(2, this.getUsage());
        size += this.unknownFields.getSerializedSize();
        return this.memoizedSize = size;
    }
    
    /**
     * Presence is compared before values, so an entity explicitly set to an empty string is not
     * equal to one never set. Objects of another type are handed to super.equals.
     */
    public boolean equals(final Object obj) {
        if(obj == this) return true;
        if(!(obj instanceof ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage)) return super.equals(obj);
        final ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage other = (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage)obj;
        if(this.hasEntity() != other.hasEntity()) return false;
        if(this.hasEntity() && !this.getEntity().equals(other.getEntity())) return false;
        if(this.hasUsage() != other.hasUsage()) return false;
        if(this.hasUsage() && !this.getUsage().equals(other.getUsage())) return false;
        return this.unknownFields.equals(other.unknownFields);
    }
    
    /**
     * Zero marks the hash as not yet computed, so a message whose hash works out to 0 recomputes
     * it on each call. Each present field contributes its number and its value, and the descriptor
     * hash ties the result to this message type.
     */
    public int hashCode() {
        if(this.memoizedHashCode != 0) return this.memoizedHashCode;
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        if(this.hasEntity()) {
            hash = 37 * hash + ENTITY_FIELD_NUMBER;
            hash = 53 * hash + this.getEntity().hashCode();
        }
        if(this.hasUsage()) {
            hash = 37 * hash + USAGE_FIELD_NUMBER;
            hash = 53 * hash + this.getUsage().hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data, extensionRegistry); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final ByteString data) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data, extensionRegistry); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final byte[] data) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER.parseFrom(data, extensionRegistry); }
    
    /**
     * The InputStream and CodedInputStream overloads go through parseWithIOException, so plain I/O
     * errors reach the caller as IOException.
     */
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final InputStream input) throws IOException { return GeneratedMessageV3.parseWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException { return GeneratedMessageV3.parseWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input, extensionRegistry); }
    
    /**
     * Delimited parsing first reads a varint length prefix and then parses that many bytes, so
     * several messages can be read one after another from one stream.
     */
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseDelimitedFrom(final InputStream input) throws IOException { return GeneratedMessageV3.parseDelimitedWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException { return GeneratedMessageV3.parseDelimitedWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input, extensionRegistry); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final CodedInputStream input) throws IOException { return GeneratedMessageV3.parseWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException { return GeneratedMessageV3.parseWithIOException(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER, input, extensionRegistry); }
    
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder newBuilderForType() { return newBuilder(); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder newBuilder() { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.DEFAULT_INSTANCE.toBuilder(); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder newBuilder(final ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage prototype) { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    
    /**
     * The default instance gets a fresh empty builder and skips the merge; any other instance is
     * merged into the new builder.
     */
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder toBuilder() { return (this == ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.DEFAULT_INSTANCE) ? new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder() : new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder().mergeFrom(this); }
    
    /**
     * Takes a parent so a builder nested inside another message's builder can report its changes
     * to that parent.
     */
    protected ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) { return new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder(parent); }
    
    public static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getDefaultInstance() { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.DEFAULT_INSTANCE; }
    
    public static Parser<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> parser() { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER; }
    
    public Parser<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getParserForType() { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.PARSER; }
    
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getDefaultInstanceForType() { return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.DEFAULT_INSTANCE; }
    
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 for entity, 0x2 for usage. They are set during parsing and read by the
     * has* methods, the serializers, equals and hashCode.
     */
    int bitField0_;
    public static final int ENTITY_FIELD_NUMBER = 1;
    ByteString entity_;
    public static final int USAGE_FIELD_NUMBER = 2;
    /**
     * Null in the default instance and whenever no usage was parsed; readers go through getUsage,
     * which replaces null with the Usage default instance.
     */
    ACCOUNTINGDATAMODEL$Usage usage_;
    private byte memoizedIsInitialized = -1;
    /**
     * newBuilder, toBuilder and getDefaultInstance all read this, so the static block must create
     * it before any of them runs; it comes from the private constructor with both fields absent.
     */
    private static final ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage DEFAULT_INSTANCE;
    public static final Parser<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> PARSER;
    
    static {
        DEFAULT_INSTANCE = new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage();
        PARSER = new EntityUsageParser();
    }
}
