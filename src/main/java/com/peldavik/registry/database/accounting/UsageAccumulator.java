/*
 * Tracks the usage counters of one accounting entity, or of the grand total when the identifier is
 * null, and turns each change into a UsageDelta. loadUsage seeds an empty accumulator from a
 * stored record. applyUsage replaces the counters with a report's absolute values and returns the
 * per-field differences. removeUsage returns the negation of all counters once the entity leaves
 * its map. applyUsage, removeUsage and removeIfEmpty are synchronized, and their per-entity calls
 * act only while the map still holds this instance. Fields are volatile, so getters read without
 * the lock but may mix values from different updates.
 */
package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;
import com.peldavik.proto.ACCOUNTING;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$Usage;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$Usage$Builder;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$Usage;
import com.peldavik.registry.usage.UsageSummary;
import com.peldavik.util.ByteFormat;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.function.Function;

/**
 * Accumulates Usage Deltas for the same Usage Entity (Volume, Device or the total
 * volumes+devices cumulated).
 */
public class UsageAccumulator implements UsageSummary
{
    /**
     * Creates a fresh, empty accumulator for a given identifier; a null identifier gives a total.
     */
    static final Function<ByteString, UsageAccumulator>
            FACTORY =
            new UsageAccumulatorFactory();

    /**
     * Null marks the total accumulator (see isTotal). Otherwise this is the key under which this
     * instance is stored in the entity map passed to applyUsage and removeUsage.
     */
    final ByteString identifier;

    /**
     * For an entity driven by applyUsage, this is 1 while any other counter is non-zero and drops
     * to 0 once a zero report arrives. loadUsage sets it to 1 even for a missing record.
     */
    volatile int volumeCount;
    volatile long fileCount;
    volatile long errorCount;
    volatile long directoryCount;
    volatile long specialFilesCount;
    volatile long deleteAfterRetentionFileCount;
    volatile long logicalBytes;
    volatile long hddPhysicalBytes;
    volatile long hddAllocatedBytes;
    volatile long ssdPhysicalBytes;
    volatile long ssdAllocatedBytes;
    volatile long nvmePhysicalBytes;
    volatile long nvmeAllocatedBytes;

    UsageAccumulator(ByteString identifier)
    {
        this.identifier = identifier;
    }

    @Override
    public ByteString getIdentifier()
    {
        return identifier;
    }

    @Override
    public int getVolumeCount()
    {
        return volumeCount;
    }

    @Override
    public long getFileCount()
    {
        return fileCount;
    }

    @Override
    public long getErrorCount()
    {
        return errorCount;
    }

    @Override
    public long getDirectoryCount()
    {
        return directoryCount;
    }

    @Override
    public long getSpecialFilesCount()
    {
        return specialFilesCount;
    }

    @Override
    public long getDeleteAfterRetentionFileCount()
    {
        return deleteAfterRetentionFileCount;
    }

    @Override
    public long getLogicalBytes()
    {
        return logicalBytes;
    }

    @Override
    public long getHddPhysicalBytes()
    {
        return hddPhysicalBytes;
    }

    @Override
    public long getHddAllocatedBytes()
    {
        return hddAllocatedBytes;
    }

    @Override
    public long getSsdPhysicalBytes()
    {
        return ssdPhysicalBytes;
    }

    @Override
    public long getSsdAllocatedBytes()
    {
        return ssdAllocatedBytes;
    }

    @Override
    public long getNvmePhysicalBytes()
    {
        return nvmePhysicalBytes;
    }

    @Override
    public long getNvmeAllocatedBytes()
    {
        return nvmeAllocatedBytes;
    }

    /**
     * Unlike toUsageBuilder, this copies every field, including the volume count and any negative
     * value; errorCount goes to the file-with-error field.
     */
    @Override
    public ACCOUNTING.Usage toProto()
    {
        return ACCOUNTING.Usage.newBuilder().setVolumeCount(volumeCount)
                               .setFileCount(fileCount)
                               .setFileWithErrorCount(errorCount)
                               .setDirectoryCount(directoryCount)
                               .setSpecialFilesCount(specialFilesCount)
                               .setDeleteAfterRetentionFileCount(
                                       deleteAfterRetentionFileCount)
                               .setLogicalBytes(logicalBytes)
                               .setHddPhysicalBytes(hddPhysicalBytes)
                               .setHddAllocatedBytes(hddAllocatedBytes)
                               .setSsdPhysicalBytes(ssdPhysicalBytes)
                               .setSsdAllocatedBytes(ssdAllocatedBytes)
                               .setNvmePhysicalBytes(nvmePhysicalBytes)
                               .setNvmeAllocatedBytes(nvmeAllocatedBytes)
                               .build();
    }

    /**
     * Not synchronized, and it expects an empty accumulator, which is only asserted. Because the
     * prior state is zero, the returned delta holds the loaded values themselves. A record with 10
     * files and 4096 logical bytes yields volume 1, files 10, bytes 4096 and zero elsewhere; a
     * null record yields a delta with only the volume count 1.
     */
    UsageDelta loadUsage(ACCOUNTINGDATAMODEL$Usage usage)
    {
        assert
                isEmpty() :
                "Entity not cleared before loading: " +
                identifier.toStringUtf8();

        volumeCount = 1; // A missing record still refers to a Volume!

        if (usage != null) {
            // Negative stored values are caught only when assertions are enabled; otherwise they
            // are copied as they are.
            assert usage.getFileCount() >= 0;
            fileCount = usage.getFileCount();

            assert usage.getErrorCount() >= 0;
            errorCount = usage.getErrorCount();

            assert usage.getDirectoryCount() >= 0;
            directoryCount = usage.getDirectoryCount();

            assert usage.getSpecialFilesCount() >= 0;
            specialFilesCount = usage.getSpecialFilesCount();

            assert usage.getDeleteAfterRetentionFileCount() >= 0;
            deleteAfterRetentionFileCount =
                    usage.getDeleteAfterRetentionFileCount();

            assert usage.getLogicalBytes() >= 0;
            logicalBytes = usage.getLogicalBytes();

            assert usage.getHddPhysicalBytes() >= 0;
            hddPhysicalBytes = usage.getHddPhysicalBytes();

            assert usage.getHddAllocatedBytes() >= 0;
            hddAllocatedBytes = usage.getHddAllocatedBytes();

            assert usage.getSsdPhysicalBytes() >= 0;
            ssdPhysicalBytes = usage.getSsdPhysicalBytes();

            assert usage.getSsdAllocatedBytes() >= 0;
            ssdAllocatedBytes = usage.getSsdAllocatedBytes();

            assert usage.getNvmePhysicalBytes() >= 0;
            nvmePhysicalBytes = usage.getNvmePhysicalBytes();

            assert usage.getNvmeAllocatedBytes() >= 0;
            nvmeAllocatedBytes = usage.getNvmeAllocatedBytes();
        }

        // Delta arguments follow constructor order: identifier, volumes, files, errors,
        // directories, special files, delete-after-retention files, logical bytes, then HDD, SSD
        // and NVMe, each with physical before allocated.
        return new UsageDelta(identifier, volumeCount, fileCount, errorCount,
                              directoryCount, specialFilesCount,
                              deleteAfterRetentionFileCount, logicalBytes,
                              hddPhysicalBytes, hddAllocatedBytes,
                              ssdPhysicalBytes, ssdAllocatedBytes,
                              nvmePhysicalBytes, nvmeAllocatedBytes);
    }

    /**
     * Takes absolute values, not increments: each data counter is replaced by the report's value
     * and the difference is returned. For example, fileCount 10 and a report of 12 give fileDiff 2
     * and fileCount 12. Returns null when nothing changed. The map is raw-typed and only read
     * here, and it must be non-null unless this is the total.
     */
    synchronized UsageDelta applyUsage(final MRCMANAGEMENT$VolumeUsage$Usage usage, final Map
            entityMap)
    {
        assert
                entityMap != null || isTotal() :
                "Not a total usage!";

        // A per-entity accumulator that the map no longer holds as this instance rejects the
        // report with ConcurrentModificationException instead of producing a delta.
        if (!isTotal() && entityMap.get(identifier) != this) {
            // Entity has been deleted in the meantime
            throw new ConcurrentModificationException();
        }

        // An empty entity gains a volume on its first non-zero report, and a non-empty entity
        // loses it on a zero report. A non-zero report on a non-empty entity changes nothing. The
        // total gains 1 on its first report of any kind and never loses it here.
        int volDiff = 0;
        if (isEmpty()) {
            // For an entity, a zero report on an empty accumulator keeps volDiff at 0, so a volume
            // with no data is not counted.
            if (isTotal() || !isZeroUsage(usage)) {
                volDiff = 1;
            }
        } else if (!isTotal() && isZeroUsage(usage)) {
            volDiff = -1;
        }
        volumeCount += volDiff;

        // Each diff is computed before its field is overwritten; swapping the two lines would
        // always yield zero.
        long fileDiff = usage.getFileCount() - fileCount;
        fileCount = usage.getFileCount();

        long errorDiff = usage.getErrorCount() - errorCount;
        errorCount = usage.getErrorCount();

        long dirDiff = usage.getDirectoryCount() - directoryCount;
        directoryCount = usage.getDirectoryCount();

        long specialFilesDiff =
                usage.getSpecialFilesCount() - specialFilesCount;
        specialFilesCount = usage.getSpecialFilesCount();

        long
                deleteAfterRetentionDiff = usage.getDeleteAfterRetentionFileCount() -
                                           deleteAfterRetentionFileCount;
        deleteAfterRetentionFileCount =
                usage.getDeleteAfterRetentionFileCount();

        long bytesDiff = usage.getLogicalBytes() - logicalBytes;
        logicalBytes = usage.getLogicalBytes();

        long hddPhysicalBytesDiff =
                usage.getHddPhysicalBytes() - hddPhysicalBytes;
        hddPhysicalBytes = usage.getHddPhysicalBytes();

        long hddAllocatedBytesDiff =
                usage.getHddAllocatedBytes() - hddAllocatedBytes;
        hddAllocatedBytes = usage.getHddAllocatedBytes();

        long ssdPhysicalBytesDiff =
                usage.getSsdPhysicalBytes() - ssdPhysicalBytes;
        ssdPhysicalBytes = usage.getSsdPhysicalBytes();

        long ssdAllocatedBytesDiff =
                usage.getSsdAllocatedBytes() - ssdAllocatedBytes;
        ssdAllocatedBytes = usage.getSsdAllocatedBytes();

        long nvmePhysicalBytesDiff =
                usage.getNvmePhysicalBytes() - nvmePhysicalBytes;
        nvmePhysicalBytes = usage.getNvmePhysicalBytes();

        long nvmeAllocatedBytesDiff =
                usage.getNvmeAllocatedBytes() - nvmeAllocatedBytes;
        nvmeAllocatedBytes = usage.getNvmeAllocatedBytes();

        // All 13 diffs being zero means the report repeated the current state.
        if (volDiff == 0 && fileDiff == 0 && errorDiff == 0 && dirDiff == 0 &&
            specialFilesDiff == 0 && deleteAfterRetentionDiff == 0 &&
            bytesDiff == 0 && hddPhysicalBytesDiff == 0 &&
            hddAllocatedBytesDiff == 0 && ssdPhysicalBytesDiff == 0 &&
            ssdAllocatedBytesDiff == 0 && nvmePhysicalBytesDiff == 0 &&
            nvmeAllocatedBytesDiff == 0) {
            return null;
        }
        return new UsageDelta(identifier, volDiff, fileDiff, errorDiff,
                              dirDiff, specialFilesDiff,
                              deleteAfterRetentionDiff, bytesDiff,
                              hddPhysicalBytesDiff, hddAllocatedBytesDiff,
                              ssdPhysicalBytesDiff, ssdAllocatedBytesDiff,
                              nvmePhysicalBytesDiff, nvmeAllocatedBytesDiff);
    }

    /**
     * Does not clear this accumulator's own fields; the returned delta is simply their negation,
     * so adding it elsewhere cancels this entity's contribution. For an entity, removal from the
     * map must succeed first. If another instance is mapped or the key is gone, it returns null
     * and produces no delta.
     */
    synchronized UsageDelta removeUsage(final Map entityMap)
    {
        assert
                entityMap != null || isTotal() :
                "Not a total usage!";

        // Map.remove(key, value) removes only when the key maps to this same instance. A null map
        // is allowed only for the total, which skips removal.
        if (entityMap != null && !entityMap.remove(identifier, this)) {
            return null;
        }

        return new UsageDelta(identifier, -volumeCount, -fileCount,
                              -errorCount, -directoryCount,
                              -specialFilesCount, -deleteAfterRetentionFileCount,
                              -logicalBytes, -hddPhysicalBytes,
                              -hddAllocatedBytes, -ssdPhysicalBytes,
                              -ssdAllocatedBytes, -nvmePhysicalBytes,
                              -nvmeAllocatedBytes);
    }

    /**
     * Removes only an all-zero accumulator that is still mapped to this instance, and reports
     * whether it did. Because it is synchronized, no applyUsage on this instance can run between
     * the emptiness check and the removal.
     */
    synchronized boolean removeIfEmpty(final Map entities)
    {
        if (isEmpty()) {
            return entities.remove(identifier, this);
        }
        return false;
    }

    /**
     * Not synchronized; callers needing a stable answer hold the lock, as removeIfEmpty does.
     */
    boolean isEmpty()
    {
        return volumeCount == 0 && fileCount == 0 && errorCount == 0 &&
               directoryCount == 0 && specialFilesCount == 0 &&
               deleteAfterRetentionFileCount == 0 && logicalBytes == 0 &&
               hddPhysicalBytes == 0 && hddAllocatedBytes == 0 &&
               ssdPhysicalBytes == 0 && ssdAllocatedBytes == 0 &&
               nvmePhysicalBytes == 0 && nvmeAllocatedBytes == 0;
    }

    boolean isTotal()
    {
        return identifier == null;
    }

    /**
     * Only strictly positive counters are set, so zero and negative values stay at the builder's
     * defaults, and the volume count is not written at all. An accumulator holding only
     * volumeCount 1 yields an empty builder.
     */
    ACCOUNTINGDATAMODEL$Usage$Builder toUsageBuilder()
    {
        ACCOUNTINGDATAMODEL$Usage$Builder builder =
                ACCOUNTINGDATAMODEL$Usage.newBuilder();
        if (fileCount > 0) {
            builder.setFileCount(fileCount);
        }
        if (errorCount > 0) {
            builder.setErrorCount(errorCount);
        }
        if (directoryCount > 0) {
            builder.setDirectoryCount(directoryCount);
        }
        if (specialFilesCount > 0) {
            builder.setSpecialFilesCount(specialFilesCount);
        }
        if (deleteAfterRetentionFileCount > 0) {
            builder.setDeleteAfterRetentionFileCount(
                    deleteAfterRetentionFileCount);
        }
        if (logicalBytes > 0) {
            builder.setLogicalBytes(logicalBytes);
        }
        if (hddPhysicalBytes > 0) {
            builder.setHddPhysicalBytes(hddPhysicalBytes);
        }
        if (hddAllocatedBytes > 0) {
            builder.setHddAllocatedBytes(hddAllocatedBytes);
        }
        if (ssdPhysicalBytes > 0) {
            builder.setSsdPhysicalBytes(ssdPhysicalBytes);
        }
        if (ssdAllocatedBytes > 0) {
            builder.setSsdAllocatedBytes(ssdAllocatedBytes);
        }
        if (nvmePhysicalBytes > 0) {
            builder.setNvmePhysicalBytes(nvmePhysicalBytes);
        }
        if (nvmeAllocatedBytes > 0) {
            builder.setNvmeAllocatedBytes(nvmeAllocatedBytes);
        }
        return builder;
    }

    /**
     * Checks the fields that isEmpty checks besides the volume count, so a usage that leaves an
     * entity non-empty is non-zero.
     */
    private static boolean isZeroUsage(final MRCMANAGEMENT$VolumeUsage$Usage usage)
    {
        return usage.getFileCount() == 0 &&
               usage.getErrorCount() == 0 &&
               usage.getDirectoryCount() == 0 &&
               usage.getSpecialFilesCount() == 0 &&
               usage.getDeleteAfterRetentionFileCount() == 0 &&
               usage.getLogicalBytes() == 0 && usage.getHddPhysicalBytes() == 0 &&
               usage.getHddAllocatedBytes() == 0 &&
               usage.getSsdPhysicalBytes() == 0 &&
               usage.getSsdAllocatedBytes() == 0 &&
               usage.getNvmePhysicalBytes() == 0 &&
               usage.getNvmeAllocatedBytes() == 0;
    }

    @Override
    public String toString()
    {
        // Make copies first, to have a consistent view even if the Summary is modified concurrently
        final long vols = volumeCount;
        final long files = fileCount;
        final long errors = errorCount;
        final long directories = directoryCount;
        final long specialFiles = specialFilesCount;
        final long deleteAfterRetentionFiles =
                deleteAfterRetentionFileCount;
        final long bytes = logicalBytes;
        final long hddPhysical = hddPhysicalBytes;
        final long hddAllocated = hddAllocatedBytes;
        final long ssdPhysical = ssdPhysicalBytes;
        final long ssdAllocated = ssdAllocatedBytes;
        final long nvmePhysical = nvmePhysicalBytes;
        final long nvmeAllocated = nvmeAllocatedBytes;

        // An all-zero state renders as the single line EMPTY. Otherwise there is one line per
        // non-zero field; for example, vols 1 and files 3 give "Volume Count: 1\nFile Count: 3\n".
        if (vols == 0 && files == 0 && errors == 0 && directories == 0 &&
            specialFiles == 0 && deleteAfterRetentionFiles == 0 &&
            bytes == 0 && hddPhysical == 0 && hddAllocated == 0 &&
            ssdPhysical == 0 && ssdAllocated == 0 && nvmePhysical == 0 &&
            nvmeAllocated == 0) {
            return "EMPTY\n";
        }

        StringBuilder sb = new StringBuilder();
        if (vols != 0) {
            sb.append("Volume Count: " + vols + "\n");
        }
        if (files != 0) {
            sb.append("File Count: " + files + "\n");
        }
        if (errors != 0) {
            sb.append("Error Count: " + errors + "\n");
        }
        if (directories != 0) {
            sb.append("Directory Count: " + directories + "\n");
        }
        if (specialFiles != 0) {
            sb.append("Special File Count: " + specialFiles + "\n");
        }
        if (deleteAfterRetentionFiles != 0) {
            sb.append("Delete After Retention File Count: " +
                      deleteAfterRetentionFiles + "\n");
        }
        if (bytes != 0) {
            sb.append("Logical Size: " + ByteFormat.format(bytes) +
                      "\n");
        }
        // For each disk class, the allocated line comes before the physical one, unlike the field
        // order elsewhere.
        if (hddAllocated != 0) {
            sb.append("HDD Allocated: " + ByteFormat.format(hddAllocated) +
                      "\n");
        }
        if (hddPhysical != 0) {
            sb.append("HDD Physical: " + ByteFormat.format(hddPhysical) +
                      "\n");
        }
        if (ssdAllocated != 0) {
            sb.append("SSD Allocated: " + ByteFormat.format(ssdAllocated) +
                      "\n");
        }
        if (ssdPhysical != 0) {
            sb.append("SSD Physical: " + ByteFormat.format(ssdPhysical) +
                      "\n");
        }
        if (nvmeAllocated != 0) {
            sb.append("NVME Allocated: " + ByteFormat.format(nvmeAllocated) +
                      "\n");
        }
        if (nvmePhysical != 0) {
            sb.append("NVME Physical: " + ByteFormat.format(nvmePhysical) +
                      "\n");
        }
        return sb.toString();
    }
}
