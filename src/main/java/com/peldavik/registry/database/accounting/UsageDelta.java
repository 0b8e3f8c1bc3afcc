/*
 * Carries one signed change to the thirteen counters of a usage account and adds it into
 * UsageAccumulator objects. applyTo does the arithmetic under the target's monitor. isAccountable
 * wraps that in a create, apply and prune cycle on a map of accounts, so the map keeps an entry
 * for the entity only while removeIfEmpty leaves it there after the change.
 */
package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;

import java.util.Map;

/**
 * A signed change of the usage of one entity.
 */
class UsageDelta {
    /**
     * Key of the account this change targets in isAccountable, and the value handed to the map's
     * factory when that account has to be created.
     */
    final ByteString entity;
    private final int volumeCount;
    private final long fileCount;
    private final long errorCount;
    private final long directoryCount;
    private final long specialFilesCount;
    private final long deleteAfterRetentionFileCount;
    private final long logicalBytes;
    private final long hddPhysicalBytes;
    private final long hddAllocatedBytes;
    private final long ssdPhysicalBytes;
    private final long ssdAllocatedBytes;
    private final long nvmePhysicalBytes;
    private final long nvmeAllocatedBytes;

    /**
     * Every count is signed, and a negative value lowers the target by that much: a logicalBytes
     * of -4096 applied to an account holding 10000 leaves 5904.
     */
    UsageDelta(ByteString entity, int volumeCount, long fileCount, long errorCount, long directoryCount,
               long specialFilesCount, long deleteAfterRetentionFileCount, long logicalBytes,
               long hddPhysicalBytes, long hddAllocatedBytes, long ssdPhysicalBytes, long ssdAllocatedBytes,
               long nvmePhysicalBytes, long nvmeAllocatedBytes) {
        this.entity = entity;
        this.volumeCount = volumeCount;
        this.fileCount = fileCount;
        this.errorCount = errorCount;
        this.directoryCount = directoryCount;
        this.specialFilesCount = specialFilesCount;
        this.deleteAfterRetentionFileCount = deleteAfterRetentionFileCount;
        this.logicalBytes = logicalBytes;
        this.hddPhysicalBytes = hddPhysicalBytes;
        this.hddAllocatedBytes = hddAllocatedBytes;
        this.ssdPhysicalBytes = ssdPhysicalBytes;
        this.ssdAllocatedBytes = ssdAllocatedBytes;
        this.nvmePhysicalBytes = nvmePhysicalBytes;
        this.nvmeAllocatedBytes = nvmeAllocatedBytes;
    }

    /**
     * Adds this change to the target's values.
     */
    void applyTo(UsageAccumulator target) {
        // Holding the target's monitor makes the thirteen additions one step for any code that
        // also synchronizes on the same accumulator, so such code never sees a half-applied
        // change. The sums wrap silently on overflow, as Java int and long addition does.
        synchronized (target) {
            target.volumeCount += volumeCount;
            target.fileCount += fileCount;
            target.errorCount += errorCount;
            target.directoryCount += directoryCount;
            target.specialFilesCount += specialFilesCount;
            target.deleteAfterRetentionFileCount += deleteAfterRetentionFileCount;
            target.logicalBytes += logicalBytes;
            target.hddPhysicalBytes += hddPhysicalBytes;
            target.hddAllocatedBytes += hddAllocatedBytes;
            target.ssdPhysicalBytes += ssdPhysicalBytes;
            target.ssdAllocatedBytes += ssdAllocatedBytes;
            target.nvmePhysicalBytes += nvmePhysicalBytes;
            target.nvmeAllocatedBytes += nvmeAllocatedBytes;
        }
    }

    /**
     * Applies this change to the entity's account in the map, creating it when missing and
     * removing it when it ends empty.
     *
     * @return whether the entity still has an account.
     */
    boolean isAccountable(Map<ByteString, UsageAccumulator> accountable) {
        // computeIfAbsent creates the account through UsageAccumulator.FACTORY, so a first change
        // that is negative yields an account holding negative values rather than failing.
        UsageAccumulator account = accountable.computeIfAbsent(entity, UsageAccumulator.FACTORY);
        applyTo(account);
        account.removeIfEmpty(accountable);
        // The result is read back from the map after removeIfEmpty, not from the account, so it is
        // false exactly when that call dropped the entry, for instance when a change cancels all
        // the usage the entity had.
        return accountable.containsKey(entity);
    }
}
