/*
 * Holds the twelve counters of one Usage message, each with a presence bit. It has no setters of
 * its own: its builder writes the package-private fields in buildPartial, so a message is changed
 * only by building a new one from toBuilder. Builders start from the default instance. The parser
 * reads wire data into a builder and returns its partial build. The descriptor and the accessor
 * table come from the ACCOUNTINGDATAMODEL class.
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
 * Stored usage counters of one entity (peldavik.pbrpc.db.Usage): twelve optional int64 fields,
 * each with its own presence bit.
 */
public final class ACCOUNTINGDATAMODEL$Usage extends GeneratedMessageV3 implements ACCOUNTINGDATAMODEL$UsageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called by the builder's buildPartial. The base constructor keeps the builder's unknown
     * fields.
     */
    ACCOUNTINGDATAMODEL$Usage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, whose fields all stay 0 with no bit set.
     */
    private ACCOUNTINGDATAMODEL$Usage() {
    }

    public static Descriptors.Descriptor getDescriptor() {
        return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_Usage_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Returns the table the builder also uses. It is initialized for both classes on first
        // use.
        return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_Usage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ACCOUNTINGDATAMODEL$Usage.class, ACCOUNTINGDATAMODEL$Usage$Builder.class);
    }

    /**
     * Bits 0x1 to 0x800 mark the twelve fields in declaration order. Each getter returns its field
     * whatever the bit says, so an unset field reads as 0.
     */
    int bitField0_;

    long fileCount_;
    public boolean hasFileCount() { return (bitField0_ & 0x00000001) != 0; }
    public long getFileCount() { return fileCount_; }

    long errorCount_;
    public boolean hasErrorCount() { return (bitField0_ & 0x00000002) != 0; }
    public long getErrorCount() { return errorCount_; }

    long directoryCount_;
    public boolean hasDirectoryCount() { return (bitField0_ & 0x00000004) != 0; }
    public long getDirectoryCount() { return directoryCount_; }

    long specialFilesCount_;
    public boolean hasSpecialFilesCount() { return (bitField0_ & 0x00000008) != 0; }
    public long getSpecialFilesCount() { return specialFilesCount_; }

    long deleteAfterRetentionFileCount_;
    public boolean hasDeleteAfterRetentionFileCount() { return (bitField0_ & 0x00000010) != 0; }
    public long getDeleteAfterRetentionFileCount() { return deleteAfterRetentionFileCount_; }

    long logicalBytes_;
    public boolean hasLogicalBytes() { return (bitField0_ & 0x00000020) != 0; }
    public long getLogicalBytes() { return logicalBytes_; }

    long hddPhysicalBytes_;
    public boolean hasHddPhysicalBytes() { return (bitField0_ & 0x00000040) != 0; }
    public long getHddPhysicalBytes() { return hddPhysicalBytes_; }

    long hddAllocatedBytes_;
    public boolean hasHddAllocatedBytes() { return (bitField0_ & 0x00000080) != 0; }
    public long getHddAllocatedBytes() { return hddAllocatedBytes_; }

    long ssdPhysicalBytes_;
    public boolean hasSsdPhysicalBytes() { return (bitField0_ & 0x00000100) != 0; }
    public long getSsdPhysicalBytes() { return ssdPhysicalBytes_; }

    long ssdAllocatedBytes_;
    public boolean hasSsdAllocatedBytes() { return (bitField0_ & 0x00000200) != 0; }
    public long getSsdAllocatedBytes() { return ssdAllocatedBytes_; }

    long nvmePhysicalBytes_;
    public boolean hasNvmePhysicalBytes() { return (bitField0_ & 0x00000400) != 0; }
    public long getNvmePhysicalBytes() { return nvmePhysicalBytes_; }

    long nvmeAllocatedBytes_;
    public boolean hasNvmeAllocatedBytes() { return (bitField0_ & 0x00000800) != 0; }
    public long getNvmeAllocatedBytes() { return nvmeAllocatedBytes_; }

    @Override
    public ACCOUNTINGDATAMODEL$Usage$Builder newBuilderForType() {
        return newBuilder();
    }

    public static ACCOUNTINGDATAMODEL$Usage$Builder newBuilder() {
        // Calling toBuilder on the default instance yields an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public ACCOUNTINGDATAMODEL$Usage$Builder toBuilder() {
        // A non-default message is copied into a fresh builder through mergeFrom, which copies
        // only the fields whose bit is set. Later changes to that builder leave this message as it
        // was.
        return this == DEFAULT_INSTANCE ? new ACCOUNTINGDATAMODEL$Usage$Builder() : new ACCOUNTINGDATAMODEL$Usage$Builder().mergeFrom(this);
    }

    @Override
    protected ACCOUNTINGDATAMODEL$Usage$Builder newBuilderForType(BuilderParent parent) {
        // The parent is passed on, but the builder does not keep it.
        return new ACCOUNTINGDATAMODEL$Usage$Builder(parent);
    }

    private static final ACCOUNTINGDATAMODEL$Usage DEFAULT_INSTANCE = new ACCOUNTINGDATAMODEL$Usage();

    public static ACCOUNTINGDATAMODEL$Usage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ACCOUNTINGDATAMODEL$Usage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the builder, which reads the fields by their descriptors.
     */
    public static final Parser<ACCOUNTINGDATAMODEL$Usage> PARSER = new AbstractParser<ACCOUNTINGDATAMODEL$Usage>() {
        @Override
        public ACCOUNTINGDATAMODEL$Usage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            ACCOUNTINGDATAMODEL$Usage$Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input, the fields read so far are attached to the exception as an
                // unfinished message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Other I/O errors are wrapped the same way, so callers only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // No field is required, so the message read is returned as built.
            return builder.buildPartial();
        }
    };

    public static Parser<ACCOUNTINGDATAMODEL$Usage> parser() {
        return PARSER;
    }

    @Override
    public Parser<ACCOUNTINGDATAMODEL$Usage> getParserForType() {
        return PARSER;
    }
}
