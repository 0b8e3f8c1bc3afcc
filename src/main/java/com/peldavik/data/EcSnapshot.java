package com.peldavik.data;

/**
 * The EC commit state of a file at one time.
 *
 * @param objectCommitIds the commit ids of the file's objects by object number, or null
 * @param hasZeroSizeEcTruncate whether the truncate log holds a truncate to size 0 of an EC file
 */
public record EcSnapshot(long ecCommitId, boolean dirty, Iterable<Long> objectCommitIds, boolean allowRepairOnly,
                         boolean hasZeroSizeEcTruncate) {
}
