/*
 * Holds one fixed set of the twelve usage counters with a presence mask;
 * Usage$Builder.buildPartial produces it and callers read it through has/get pairs. The
 * builder-taking constructor passes the builder's unknown fields to the superclass, and
 * buildPartial then writes the package-private fields directly. The private no-argument
 * constructor makes the shared default instance, where every counter is 0 and every has method
 * returns false. New builders start from that instance, toBuilder copies present counters back
 * into a builder, and PARSER turns bytes into a message by filling a builder and building it
 * partially.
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
 * Usage counters of one entity as the metadata service reports them
 * (peldavik.mrc.VolumeUsage.Usage): twelve optional int64 fields, each with its own presence bit.
 */
public final class MRCMANAGEMENT$VolumeUsage$Usage extends GeneratedMessageV3 implements MRCMANAGEMENT$VolumeUsage$UsageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Only the builder calls this constructor; it passes along the builder's unknown fields, and
     * the caller must then copy the counters and mask itself.
     */
    MRCMANAGEMENT$VolumeUsage$Usage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves every counter at 0 and the mask at 0; it is used only for DEFAULT_INSTANCE.
     */
    private MRCMANAGEMENT$VolumeUsage$Usage() {
    }

    public static Descriptors.Descriptor getDescriptor() {
        // Reading this field forces the static initializer of MRCMANAGEMENT to run first, so the
        // descriptor exists on first use.
        return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_Usage_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_Usage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MRCMANAGEMENT$VolumeUsage$Usage.class, MRCMANAGEMENT$VolumeUsage$Usage$Builder.class);
    }

    /**
     * Bit layout matches Usage$Builder, 0x1 for fileCount through 0x800 for nvmeAllocatedBytes;
     * the builder's buildPartial sets it.
     */
    int bitField0_;

    /**
     * Absent counters hold 0, so getFileCount returns 0 both when the field is unset and when it
     * was set to 0; hasFileCount tells them apart.
     */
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
    public MRCMANAGEMENT$VolumeUsage$Usage$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MRCMANAGEMENT$VolumeUsage$Usage$Builder newBuilder() {
        // Starting from the default instance yields an empty builder, through the shortcut in
        // toBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public MRCMANAGEMENT$VolumeUsage$Usage$Builder toBuilder() {
        // The default instance gets a bare builder; any other message is copied through mergeFrom,
        // which takes over only its present counters and its unknown fields.
        return this == DEFAULT_INSTANCE ? new MRCMANAGEMENT$VolumeUsage$Usage$Builder() : new MRCMANAGEMENT$VolumeUsage$Usage$Builder().mergeFrom(this);
    }

    @Override
    protected MRCMANAGEMENT$VolumeUsage$Usage$Builder newBuilderForType(BuilderParent parent) {
        // The parent argument goes to the builder's Object constructor, which does not keep it.
        return new MRCMANAGEMENT$VolumeUsage$Usage$Builder(parent);
    }

    /**
     * Created during class initialization and shared by all callers; mergeFrom relies on its
     * identity to skip empty merges.
     */
    private static final MRCMANAGEMENT$VolumeUsage$Usage DEFAULT_INSTANCE = new MRCMANAGEMENT$VolumeUsage$Usage();

    public static MRCMANAGEMENT$VolumeUsage$Usage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MRCMANAGEMENT$VolumeUsage$Usage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the builder, which reads the fields by their descriptors.
     */
    public static final Parser<MRCMANAGEMENT$VolumeUsage$Usage> PARSER = new AbstractParser<MRCMANAGEMENT$VolumeUsage$Usage>() {
        @Override
        public MRCMANAGEMENT$VolumeUsage$Usage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse starts from a new empty builder, so no state carries over between calls.
            MRCMANAGEMENT$VolumeUsage$Usage$Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The counters read before the failure are attached to the exception, so a caller
                // can inspect the partial message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protocol-buffer exception type and carry
                // the partial message in the same way.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // Partial building applies no presence checks, so input with no counters at all parses
            // to a message where every has method returns false.
            return builder.buildPartial();
        }
    };

    public static Parser<MRCMANAGEMENT$VolumeUsage$Usage> parser() {
        return PARSER;
    }

    @Override
    public Parser<MRCMANAGEMENT$VolumeUsage$Usage> getParserForType() {
        return PARSER;
    }
}
