package com.peldavik.data.replication.ec;

/**
 * A commit of the objects of an erasure coded file.
 */
public class EcCommit {

    private final long commitId;

    /**
     * Commit id 0 matches what ObjectEntry reports for an absent object.
     */
    public EcCommit(long commitId) {
        this.commitId = commitId;
    }

    public long getCommitId() {
        return commitId;
    }
}
