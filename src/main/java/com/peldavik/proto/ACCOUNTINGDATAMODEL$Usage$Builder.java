/*
 * Collects the twelve int64 counters of a Usage message and records in bitField0_ which ones have
 * been set, then copies values and bits into a new message on build. Each setter and clearer
 * changes a value and its bit together and reports the change through onChanged. mergeFrom copies
 * only the fields that the other message marks as set. The message class creates builders through
 * toBuilder and newBuilderForType, and its parser fills a builder through the inherited stream
 * mergeFrom before calling buildPartial.
 */
package com.peldavik.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Builder of Usage. Unset fields keep their defaults and stay absent from the built message.
 */
public final class ACCOUNTINGDATAMODEL$Usage$Builder extends GeneratedMessageV3.Builder<ACCOUNTINGDATAMODEL$Usage$Builder> {
    /**
     * Holds one presence bit per field, from 0x1 for fileCount_ up to 0x800 for
     * nvmeAllocatedBytes_ in declaration order. buildPartial copies it unchanged as the message's
     * presence bits.
     */
    private int bitField0_;
    private long fileCount_ = 0L;
    private long errorCount_ = 0L;
    private long directoryCount_ = 0L;
    private long specialFilesCount_ = 0L;
    private long deleteAfterRetentionFileCount_ = 0L;
    private long logicalBytes_ = 0L;
    private long hddPhysicalBytes_ = 0L;
    private long hddAllocatedBytes_ = 0L;
    private long ssdPhysicalBytes_ = 0L;
    private long ssdAllocatedBytes_ = 0L;
    private long nvmePhysicalBytes_ = 0L;
    private long nvmeAllocatedBytes_ = 0L;

    /**
     * Used by toBuilder and newBuilder. It starts with every value at 0 and no bit set.
     */
    ACCOUNTINGDATAMODEL$Usage$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    ACCOUNTINGDATAMODEL$Usage$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Returns the accessor table shared by Usage and this builder. The library's reflective
        // field access goes through it, and the table is initialized on first use.
        return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_Usage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ACCOUNTINGDATAMODEL$Usage.class, ACCOUNTINGDATAMODEL$Usage$Builder.class);
    }

    @Override
    public ACCOUNTINGDATAMODEL$Usage$Builder clear() {
        // super.clear resets the unknown fields held by the base builder. The lines below reset
        // the twelve values and every presence bit, so the next build equals the default instance.
        super.clear();
        bitField0_ = 0;
        fileCount_ = 0L;
        errorCount_ = 0L;
        directoryCount_ = 0L;
        specialFilesCount_ = 0L;
        deleteAfterRetentionFileCount_ = 0L;
        logicalBytes_ = 0L;
        hddPhysicalBytes_ = 0L;
        hddAllocatedBytes_ = 0L;
        ssdPhysicalBytes_ = 0L;
        ssdAllocatedBytes_ = 0L;
        nvmePhysicalBytes_ = 0L;
        nvmeAllocatedBytes_ = 0L;
        return this;
    }

    @Override
    public ACCOUNTINGDATAMODEL$Usage getDefaultInstanceForType() {
        // Returns the message with no field set, which serves as the type's prototype.
        return ACCOUNTINGDATAMODEL$Usage.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public ACCOUNTINGDATAMODEL$Usage build() {
        return buildPartial();
    }

    @Override
    public ACCOUNTINGDATAMODEL$Usage buildPartial() {
        // The base message constructor takes this builder's unknown fields. The fields are written
        // directly because the message's fields are package-private. Only primitives are copied,
        // so later changes to this builder leave the built message untouched.
        ACCOUNTINGDATAMODEL$Usage result = new ACCOUNTINGDATAMODEL$Usage(this);
        result.bitField0_ = bitField0_;
        result.fileCount_ = fileCount_;
        result.errorCount_ = errorCount_;
        result.directoryCount_ = directoryCount_;
        result.specialFilesCount_ = specialFilesCount_;
        result.deleteAfterRetentionFileCount_ = deleteAfterRetentionFileCount_;
        result.logicalBytes_ = logicalBytes_;
        result.hddPhysicalBytes_ = hddPhysicalBytes_;
        result.hddAllocatedBytes_ = hddAllocatedBytes_;
        result.ssdPhysicalBytes_ = ssdPhysicalBytes_;
        result.ssdAllocatedBytes_ = ssdAllocatedBytes_;
        result.nvmePhysicalBytes_ = nvmePhysicalBytes_;
        result.nvmeAllocatedBytes_ = nvmeAllocatedBytes_;
        onBuilt();
        return result;
    }

    public ACCOUNTINGDATAMODEL$Usage$Builder mergeFrom(ACCOUNTINGDATAMODEL$Usage other) {
        // An identity check against the default instance, which has no bit set, so merging it
        // would change nothing. Returning early also skips onChanged.
        if (other == ACCOUNTINGDATAMODEL$Usage.getDefaultInstance()) {
            return this;
        }
        // Each field set in other is copied through its setter, and unset fields keep what this
        // builder holds. A field set to 0 in other still overwrites: with fileCount 5 here and
        // fileCount set to 0 in other, the result is 0, marked present.
        if (other.hasFileCount()) {
            setFileCount(other.getFileCount());
        }
        if (other.hasErrorCount()) {
            setErrorCount(other.getErrorCount());
        }
        if (other.hasDirectoryCount()) {
            setDirectoryCount(other.getDirectoryCount());
        }
        if (other.hasSpecialFilesCount()) {
            setSpecialFilesCount(other.getSpecialFilesCount());
        }
        if (other.hasDeleteAfterRetentionFileCount()) {
            setDeleteAfterRetentionFileCount(other.getDeleteAfterRetentionFileCount());
        }
        if (other.hasLogicalBytes()) {
            setLogicalBytes(other.getLogicalBytes());
        }
        if (other.hasHddPhysicalBytes()) {
            setHddPhysicalBytes(other.getHddPhysicalBytes());
        }
        if (other.hasHddAllocatedBytes()) {
            setHddAllocatedBytes(other.getHddAllocatedBytes());
        }
        if (other.hasSsdPhysicalBytes()) {
            setSsdPhysicalBytes(other.getSsdPhysicalBytes());
        }
        if (other.hasSsdAllocatedBytes()) {
            setSsdAllocatedBytes(other.getSsdAllocatedBytes());
        }
        if (other.hasNvmePhysicalBytes()) {
            setNvmePhysicalBytes(other.getNvmePhysicalBytes());
        }
        if (other.hasNvmeAllocatedBytes()) {
            setNvmeAllocatedBytes(other.getNvmeAllocatedBytes());
        }
        // Merges the unknown fields with this builder's own rather than replacing them.
        mergeUnknownFields(other.getUnknownFields());
        // Runs once for the whole merge, on top of the call that each setter makes.
        onChanged();
        return this;
    }

    /**
     * Presence is bit 0x1. When the bit is clear, getFileCount returns 0, because the field starts
     * at 0 and clearing resets it to 0.
     */
    public boolean hasFileCount() { return (bitField0_ & 0x00000001) != 0; }
    public long getFileCount() { return fileCount_; }
    /**
     * Setting 0 still sets the bit, so hasFileCount becomes true and the field is marked present
     * in the built message.
     */
    public ACCOUNTINGDATAMODEL$Usage$Builder setFileCount(long value) {
        fileCount_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    /**
     * Resets the value to 0 and clears the bit, so the built message reports the field as absent.
     */
    public ACCOUNTINGDATAMODEL$Usage$Builder clearFileCount() {
        fileCount_ = 0L;
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x2, with the same set and clear rules as fileCount.
     */
    public boolean hasErrorCount() { return (bitField0_ & 0x00000002) != 0; }
    public long getErrorCount() { return errorCount_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setErrorCount(long value) {
        errorCount_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearErrorCount() {
        errorCount_ = 0L;
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x4, with the same set and clear rules as fileCount.
     */
    public boolean hasDirectoryCount() { return (bitField0_ & 0x00000004) != 0; }
    public long getDirectoryCount() { return directoryCount_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setDirectoryCount(long value) {
        directoryCount_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearDirectoryCount() {
        directoryCount_ = 0L;
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x8, with the same set and clear rules as fileCount.
     */
    public boolean hasSpecialFilesCount() { return (bitField0_ & 0x00000008) != 0; }
    public long getSpecialFilesCount() { return specialFilesCount_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setSpecialFilesCount(long value) {
        specialFilesCount_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearSpecialFilesCount() {
        specialFilesCount_ = 0L;
        bitField0_ &= ~0x00000008;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x10, with the same set and clear rules as fileCount.
     */
    public boolean hasDeleteAfterRetentionFileCount() { return (bitField0_ & 0x00000010) != 0; }
    public long getDeleteAfterRetentionFileCount() { return deleteAfterRetentionFileCount_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setDeleteAfterRetentionFileCount(long value) {
        deleteAfterRetentionFileCount_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearDeleteAfterRetentionFileCount() {
        deleteAfterRetentionFileCount_ = 0L;
        bitField0_ &= ~0x00000010;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x20, with the same set and clear rules as fileCount.
     */
    public boolean hasLogicalBytes() { return (bitField0_ & 0x00000020) != 0; }
    public long getLogicalBytes() { return logicalBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setLogicalBytes(long value) {
        logicalBytes_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearLogicalBytes() {
        logicalBytes_ = 0L;
        bitField0_ &= ~0x00000020;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x40, with the same set and clear rules as fileCount.
     */
    public boolean hasHddPhysicalBytes() { return (bitField0_ & 0x00000040) != 0; }
    public long getHddPhysicalBytes() { return hddPhysicalBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setHddPhysicalBytes(long value) {
        hddPhysicalBytes_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearHddPhysicalBytes() {
        hddPhysicalBytes_ = 0L;
        bitField0_ &= ~0x00000040;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x80, with the same set and clear rules as fileCount.
     */
    public boolean hasHddAllocatedBytes() { return (bitField0_ & 0x00000080) != 0; }
    public long getHddAllocatedBytes() { return hddAllocatedBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setHddAllocatedBytes(long value) {
        hddAllocatedBytes_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearHddAllocatedBytes() {
        hddAllocatedBytes_ = 0L;
        bitField0_ &= ~0x00000080;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x100, with the same set and clear rules as fileCount.
     */
    public boolean hasSsdPhysicalBytes() { return (bitField0_ & 0x00000100) != 0; }
    public long getSsdPhysicalBytes() { return ssdPhysicalBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setSsdPhysicalBytes(long value) {
        ssdPhysicalBytes_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearSsdPhysicalBytes() {
        ssdPhysicalBytes_ = 0L;
        bitField0_ &= ~0x00000100;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x200, with the same set and clear rules as fileCount.
     */
    public boolean hasSsdAllocatedBytes() { return (bitField0_ & 0x00000200) != 0; }
    public long getSsdAllocatedBytes() { return ssdAllocatedBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setSsdAllocatedBytes(long value) {
        ssdAllocatedBytes_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearSsdAllocatedBytes() {
        ssdAllocatedBytes_ = 0L;
        bitField0_ &= ~0x00000200;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x400, with the same set and clear rules as fileCount.
     */
    public boolean hasNvmePhysicalBytes() { return (bitField0_ & 0x00000400) != 0; }
    public long getNvmePhysicalBytes() { return nvmePhysicalBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setNvmePhysicalBytes(long value) {
        nvmePhysicalBytes_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearNvmePhysicalBytes() {
        nvmePhysicalBytes_ = 0L;
        bitField0_ &= ~0x00000400;
        onChanged();
        return this;
    }

    /**
     * Uses bit 0x800, the last of the twelve, with the same set and clear rules as fileCount.
     */
    public boolean hasNvmeAllocatedBytes() { return (bitField0_ & 0x00000800) != 0; }
    public long getNvmeAllocatedBytes() { return nvmeAllocatedBytes_; }
    public ACCOUNTINGDATAMODEL$Usage$Builder setNvmeAllocatedBytes(long value) {
        nvmeAllocatedBytes_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$Usage$Builder clearNvmeAllocatedBytes() {
        nvmeAllocatedBytes_ = 0L;
        bitField0_ &= ~0x00000800;
        onChanged();
        return this;
    }
}
