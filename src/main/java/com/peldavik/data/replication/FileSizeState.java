package com.peldavik.data.replication;

/**
 * The size of a file in one truncate epoch: the issued size, up to which writes were accepted,
 * and the effective size, up to which writes were confirmed. Both only grow.
 */
class FileSizeState {
    final long truncateEpoch;
    volatile long issuedFileSize;
    volatile long effectiveFileSize;

    FileSizeState(long truncateEpoch, long fileSize) {
        this.truncateEpoch = truncateEpoch;
        this.issuedFileSize = fileSize;
        this.effectiveFileSize = fileSize;
    }

    /**
     * Synchronized so concurrent callers cannot overwrite a larger size; max keeps the size from
     * shrinking.
     */
    synchronized void updateIssuedFileSize(long fileSize) {
        issuedFileSize = Math.max(issuedFileSize, fileSize);
    }

    synchronized void updateEffectiveFileSize(long fileSize) {
        effectiveFileSize = Math.max(effectiveFileSize, fileSize);
    }
}
