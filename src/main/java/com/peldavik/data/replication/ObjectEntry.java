package com.peldavik.data.replication;

import java.util.function.Function;

/**
 * The version and EC commit id of one object of a file.
 */
class ObjectEntry {
    /**
     * The version of an entry; an absent object has version 0.
     */
    static final Function<ObjectEntry, Long> getVersion = entry -> entry == null ? 0L : entry.version;
    /**
     * The commit id of an entry; an absent object has commit id 0.
     */
    static final Function<ObjectEntry, Long> getCommitId = entry -> entry == null ? 0L : entry.commitId;

    /**
     * Zero is also what the functions above report for a missing entry, so an entry holding 0
     * looks absent to their callers.
     */
    final long version;
    final long commitId;

    ObjectEntry(long version, long commitId) {
        this.version = version;
        this.commitId = commitId;
    }
}
