package com.peldavik.data.replication;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;

import com.google.protobuf.TextFormat;
import com.peldavik.constants.IntegerConstant;
import com.peldavik.data.EcSnapshot;
import com.peldavik.data.io.FileInfo;
import com.peldavik.data.io.ReplicaInfo;
import com.peldavik.data.io.WriteRequest;
import com.peldavik.data.replication.ec.EcCommit;
import com.peldavik.data.replication.versions.ObjectVersionRef;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.metrics.Counter;
import com.peldavik.proto.FILEDATAMODEL.OnDiskFormat;
import com.peldavik.proto.GlobalTypes;
import com.peldavik.proto.GlobalTypes.DeviceClass;
import com.peldavik.proto.Metrics.MetricDescription;
import com.peldavik.proto.RPC;
import com.peldavik.proto.STORAGESERVICE.GetObjectVersionsResponse;
import com.peldavik.proto.STORAGESERVICEREPLICATION.BackupInitializationState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.BackupResetState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ObjectVersion;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ReplicaState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ReplicatedEcState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ReplicatedFileLockList;
import com.peldavik.proto.STORAGESERVICEREPLICATION.TruncateRecord;
import com.peldavik.rpc.RpcResponses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The file state of a replicated file, built from the states of its replicas.
 */
public class ReplicaFileState {
    /**
     * Minimum size of the truncate log before it is trimmed.
     */
    static final IntegerConstant truncateLogSizeThreshold = new IntegerConstant(
            "data.truncateLog.sizeThreshold", 10);

    private static final Counter invalidPrimaryEpochCorrections = new Counter(
            "/data/replication/invalid_primary_epoch_corrected", MetricDescription.Unit.NO_UNIT,
            "number of times a primary epoch had to be corrected from file state");

    public static final long NO_OBJECT_NUMBER = -1;
    static final long UNDEFINED_VERSION = -1;
    private static final long INITIAL_EPOCH = 0L;
    static final long INITIAL_VERSION = 0L;

    // Immutable state
    private final DeviceClass deviceClass;
    private final long objectSizeBytes;
    private final long blockSizeBytes;
    private final OnDiskFormat.Extensions extensions;

    // Persisted state
    private final int primaryEpoch;
    private final ConcurrentNavigableMap<Long, ObjectEntry> objectVersions;
    /**
     * Unmodifiable list sorted by versions.
     */
    volatile List<TruncateRecord> truncateLog;
    private volatile long allocatedSizeBytes;
    private boolean consistentTruncateLog;

    volatile FileSizeState fileSizeState;
    private volatile long ecCommitId;

    /**
     * Marks the EC state as dirty until a commit is confirmed.
     */
    private volatile boolean ecDirty;
    /**
     * Restricts EC writes of the file to repairs.
     */
    private volatile boolean ecAllowRepairOnly;
    // Set to true if the file is frozen.
    private volatile boolean frozen;
    private ReplicatedFileLockList locks;

    /**
     * Transient state. The number of replicas at the max primary epoch, <code>0</code> if the primary epoch was
     * corrected and <code>-1</code> if this property is not available.
     */
    private final int primaryReplicaCount;

    /**
     * Never set to 0, only grows.
     */
    private volatile int modificationCount;

    /**
     * Initializes the object based on the replica responses.
     *
     * @param fileId                The file id used in log messages.
     * @param fileInfos             The object and block sizes and the on-disk format of the file.
     * @param replicaStates         The states of all replicas.
     * @param consistentTruncateLog If false, the truncate log is not considered consistent. If true, it is only
     *                              considered consistent when all replicas agree on its last version.
     */
    ReplicaFileState(DeviceClass deviceClass, String fileId, FileInfo fileInfos, Iterable<ReplicaState> replicaStates,
            boolean consistentTruncateLog) {
        this.deviceClass = deviceClass;
        this.objectSizeBytes = fileInfos.getObjectSizeBytes();
        this.blockSizeBytes = fileInfos.getBlockSizeBytes();
        this.extensions = fileInfos.getExtensions();
        this.objectVersions = new ConcurrentSkipListMap<>();
        this.objectCommitIds = new ObjectCommitIdIterable(this, ObjectEntry.getCommitId);

        long lastVersion = INITIAL_VERSION;
        long lastTruncateVersion = INITIAL_VERSION;
        long truncateEpoch = INITIAL_EPOCH;
        this.truncateLog = selectAuthoritativeTruncateLog(replicaStates);
        this.consistentTruncateLog = consistentTruncateLog;
        if (!this.truncateLog.isEmpty()) {
            TruncateRecord lastRecord = this.truncateLog.get(this.truncateLog.size() - 1);
            lastVersion = lastTruncateVersion = lastRecord.getVersion();
            truncateEpoch = lastRecord.getTruncateEpoch();

            if (consistentTruncateLog) {
                for (ReplicaState replicaState : replicaStates) {
                    // A single replica whose last truncate version differs from the chosen log
                    // makes the whole log inconsistent.
                    if (getLastVersion(replicaState.getTruncateLogList()) != lastRecord.getVersion()) {
                        this.consistentTruncateLog = false;
                        break;
                    }
                }
            }
        }

        int primaryEpoch = 0;
        long lockVersion = 0;
        long fileSize = 0;

        for (ReplicaState replicaState : replicaStates) {
            checkArgument(replicaState.hasFileSize());
            truncateEpoch = Math.max(truncateEpoch, replicaState.getTruncateEpoch());
            primaryEpoch = Math.max(primaryEpoch, replicaState.getPrimaryEpoch());
            // The lock list with the highest version wins. A replica without locks counts as
            // version 0, so when no replica has locks the field stays null.
            long stateVersion = replicaState.hasLocks() ? replicaState.getLocks().getVersion() : 0;
            if (stateVersion > lockVersion) {
                lockVersion = stateVersion;
                this.locks = replicaState.getLocks();
            }

            // Replicas that have not seen the latest truncate may report a size from before it, so
            // they are ignored for the file size and the allocated size.
            if (lastTruncateVersion == getLastVersion(replicaState.getTruncateLogList())) {
                // Only replicas that know the latest truncate contribute to the file size.
                fileSize = Long.max(fileSize, replicaState.getFileSize());
                allocatedSizeBytes = Long.max(allocatedSizeBytes, replicaState.getAllocatedSizeBytes());
            }

            for (ObjectVersion objectVersion : replicaState.getObjectVersionsList()) {
                ObjectEntry knownEntry = objectVersions.get(objectVersion.getObjectNumber());
                long knownVersion = knownEntry == null ? 0L : knownEntry.version;
                // Objects are merged by keeping the highest version per object number across all
                // replicas. An object missing from the map counts as version 0.
                if (knownVersion < objectVersion.getObjectVersion()) {
                    lastVersion = Math.max(lastVersion, objectVersion.getObjectVersion());
                    objectVersions.put(objectVersion.getObjectNumber(),
                            new ObjectEntry(objectVersion.getObjectVersion(), objectVersion.getObjectCommitId()));
                }
            }

            if (replicaState.hasReplicatedEcState()) {
                // the replica with the highest commit ID has the best knowledge
                if (replicaState.getReplicatedEcState().getCommitId() > this.ecCommitId) {
                    this.ecCommitId = replicaState.getReplicatedEcState().getCommitId();
                    this.ecDirty = replicaState.getReplicatedEcState().getDirty();
                    this.ecAllowRepairOnly = replicaState.getReplicatedEcState().getAllowRepairOnly();
                } else if (ecCommitId == replicaState.getReplicatedEcState().getCommitId() && replicaState
                        .getReplicatedEcState().getDirty()) {
                    // same EC commit ID: a dirty replica wins
                    this.ecDirty = true;
                    this.ecAllowRepairOnly = replicaState.getReplicatedEcState().getAllowRepairOnly();
                }
            }

            // The file counts as frozen if any replica is frozen.
            this.frozen |= replicaState.getFrozen();
        }

        this.fileSizeState = new FileSizeState(truncateEpoch, fileSize);

        // Limit all object versions to the truncates.
        for (Iterator<Map.Entry<Long, ObjectEntry>> iter = objectVersions.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Long, ObjectEntry> objectVersion = iter.next();
            for (TruncateRecord record : this.truncateLog) {
                // Truncate records are applied in log order; the first record that lies below an
                // object and is newer than it removes the object, and no later record is checked.
                if (objectVersion.getKey() < record.getLastObjectNumber()) {
                    // no effect of this truncate record
                } else if (objectVersion.getKey() == record.getLastObjectNumber()) {
                    // An object kept at the truncate boundary must be at least as new as that
                    // truncate, because the truncate itself wrote this object's version.
                    assert record.getVersion() <= objectVersion.getValue().version
                            : "Unexpected object version " + objectVersion.getValue().version + " for truncate "
                            + record;
                } else if (objectVersion.getValue().version < record.getVersion()) {
                    // The object lies beyond this truncate and is older than it. Remove it.
                    iter.remove();
                    break;
                }
            }
        }

        int primaryReplicas = 0;
        for (ReplicaState replicaState : replicaStates) {
            if (replicaState.getPrimaryEpoch() == primaryEpoch) {
                primaryReplicas++;
            }
        }

        // The highest version must belong to an epoch below the primary epoch, else the epoch is corrected.
        if (PrimaryEpochs.versionToEpoch(lastVersion) >= primaryEpoch) {
            Logging.logMessage(6, this,
                    "Corrected file primary state: version > primary epoch (f:%s v_max:%d pe:%d).",
                    fileId, PrimaryEpochs.versionToEpoch(lastVersion), primaryEpoch);
            invalidPrimaryEpochCorrections.increment();

            primaryEpoch = PrimaryEpochs.versionToEpoch(lastVersion);
            // An invalid epoch is moved up by one, so the corrected epoch is always valid.
            if (!PrimaryEpochs.isValidEpoch(primaryEpoch)) {
                primaryEpoch += 1;
            }
            // After a correction no replica holds the new epoch, so the count is 0 and not -1.
            primaryReplicas = 0;
        }
        // The same applies to the lock list version.
        if (PrimaryEpochs.versionToEpoch(lockVersion) >= primaryEpoch) {
            Logging.logMessage(6, this,
                    "Corrected file primary state: lock_list_version > primary epoch (f:%s v_lock:%d pe:%d).",
                    fileId, PrimaryEpochs.versionToEpoch(lockVersion), primaryEpoch);
            invalidPrimaryEpochCorrections.increment();

            primaryEpoch = PrimaryEpochs.versionToEpoch(lockVersion);
            if (!PrimaryEpochs.isValidEpoch(primaryEpoch)) {
                primaryEpoch += 1;
            }
            primaryReplicas = 0;
        }
        this.primaryEpoch = primaryEpoch;
        this.primaryReplicaCount = primaryReplicas;
    }

    /**
     * Empty file.
     */
    ReplicaFileState(DeviceClass deviceClass, FileInfo fileInfos, int primaryEpoch) {
        this(deviceClass, fileInfos, primaryEpoch, new ConcurrentSkipListMap<>(),
                Collections.emptyList(), INITIAL_EPOCH, 0, false, false, false);
    }

    ReplicaFileState(DeviceClass deviceClass, FileInfo fileInfos, int primaryEpoch,
            ConcurrentNavigableMap<Long, ObjectEntry> objectVersions, List<TruncateRecord> truncateLog,
            long truncateEpoch, long ecCommitId, boolean ecDirty, boolean ecAllowRepairOnly, boolean frozen) {
        // Every state built this way must carry a real primary epoch.
        assert primaryEpoch > 0;

        this.deviceClass = deviceClass;
        this.objectSizeBytes = fileInfos.getObjectSizeBytes();
        this.blockSizeBytes = fileInfos.getBlockSizeBytes();
        this.extensions = fileInfos.getExtensions();
        this.primaryEpoch = primaryEpoch;
        this.objectVersions = objectVersions;
        this.objectCommitIds = new ObjectCommitIdIterable(this, ObjectEntry.getCommitId);
        this.fileSizeState = new FileSizeState(truncateEpoch, 0);
        this.truncateLog = truncateLog;
        this.ecCommitId = ecCommitId;
        this.ecDirty = ecDirty;
        this.ecAllowRepairOnly = ecAllowRepairOnly;
        this.frozen = frozen;
        this.locks = null;
        // -1 marks that the replica count is not known for a state built without replica
        // responses.
        this.primaryReplicaCount = -1;
    }

    /**
     * @param replicaState the state of the replica to bring up to date.
     */
    BackupInitializationState createBackupInitializationState(ReplicaState replicaState) {
        assert primaryEpoch > 0;

        BackupInitializationState.Builder initReq = BackupInitializationState.newBuilder();

        if (replicaState.getPrimaryEpoch() < primaryEpoch) {
            initReq.setPrimaryEpoch(primaryEpoch);
        }

        long epoch = fileSizeState.truncateEpoch;
        if (replicaState.getTruncateEpoch() < epoch) {
            initReq.setTruncateEpoch(epoch);
        }
        initReq.addAllTruncateLog(truncateLog);

        if (locks != null && locks.getVersion() > replicaState.getLocks().getVersion()) {
            initReq.setLocks(locks);
        }

        ReplicatedEcState ecState = createReplicatedEcStateUpdate(replicaState);
        if (ecState != null) {
            initReq.setReplicatedEcState(ecState);
        }

        if (frozen && !replicaState.getFrozen()) {
            initReq.setFreeze(true);
        }

        return initReq.build();
    }

    BackupResetRequest createBackupResetWrapper(ReplicaState replicaState) {
        return new BackupResetRequest(createBackupResetState(replicaState, getLocks()));
    }

    /**
     * @param replicaState  the state of the replica to bring up to date.
     * @param constLockList the lock list to send if it is newer than the replica's, may be null.
     */
    BackupResetState createBackupResetState(ReplicaState replicaState, ReplicatedFileLockList constLockList) {
        assert replicaState != null;
        assert primaryEpoch > 0;
        BackupResetState.Builder backupResetState = BackupResetState.newBuilder();

        long epoch = fileSizeState.truncateEpoch;
        if (replicaState.getTruncateEpoch() < epoch) {
            backupResetState.setTruncateEpoch(epoch);
        }

        if (replicaState.getPrimaryEpoch() < primaryEpoch) {
            backupResetState.setPrimaryEpoch(primaryEpoch);
        }

        if (constLockList != null && constLockList.getVersion() > replicaState.getLocks()
                .getVersion()) {
            backupResetState.setLocks(constLockList);
        }

        long replicaVersion = getLastVersion(replicaState.getTruncateLogList());
        List<TruncateRecord> localTruncateLog = this.truncateLog;
        long localVersion = getLastVersion(localTruncateLog);

        // Long.MAX_VALUE means that all of the replica's object versions are compared. When the
        // replica lacks truncates, only objects up to the smallest missing truncate are compared.
        long lastObjectNumber = Long.MAX_VALUE;
        if (replicaVersion < localVersion) {
            // replica is behind and its truncate records must be added
            backupResetState.addAllTruncateLog(localTruncateLog);

            // determine the last object number of the smallest truncate that the replica is missing
            long truncateSize = Long.MAX_VALUE;
            TruncateRecord lastTruncate = null;
            for (TruncateRecord truncate : localTruncateLog) {
                // The smallest missing truncate decides, because objects beyond it are stale on
                // the replica, even if a later and larger truncate kept them. Example: missing
                // truncates to 4 MB and then 8 MB give the last object number of the 4 MB record.
                if (truncate.getVersion() > replicaVersion && truncate.getFileSizeInBytes() < truncateSize) {
                    truncateSize = truncate.getFileSizeInBytes();
                    lastTruncate = truncate;
                }
            }
            // lastTruncate is not null here: the local last version is newer than the replica's,
            // so at least one record is newer.
            lastObjectNumber = lastTruncate.getLastObjectNumber();
        }

        List<ObjectVersion> replicaObjectVersions = replicaState.getObjectVersionsList();
        int iObj = 0;
        for (Map.Entry<Long, ObjectEntry> objectVersion : objectVersions.entrySet()) {
            long overrideVersion;
            long objectNumber = objectVersion.getKey();
            // Both lists are walked in ascending object number, so one forward cursor into the
            // replica's list is enough. The replica's objects must be sorted by object number.
            if (objectNumber <= lastObjectNumber) {
                // skip the replica's objects below this one; an entry of a later object stays for it
                while (iObj < replicaObjectVersions.size()
                        && replicaObjectVersions.get(iObj).getObjectNumber() < objectNumber) {
                    iObj++;
                }
                // If the replica has no entry for this object, its version counts as 0 and the
                // object is always sent.
                overrideVersion = iObj < replicaObjectVersions.size()
                        && replicaObjectVersions.get(iObj).getObjectNumber() == objectNumber
                        ? replicaObjectVersions.get(iObj).getObjectVersion() : 0L;
            } else {
                // the replica's version is not taken into account
                overrideVersion = 0L;
            }
            long localObjectVersion = objectVersion.getValue().version;
            if (overrideVersion < localObjectVersion) {
                // local version is newer, so replica must be overridden
                backupResetState.addMissingObjects(
                        ObjectVersion.newBuilder()
                                .setObjectNumber(objectNumber)
                                .setObjectVersion(localObjectVersion)
                                .build());
            }
        }

        ReplicatedEcState ecState = createReplicatedEcStateUpdate(replicaState);
        if (ecState != null) {
            backupResetState.setReplicatedEcState(ecState);
        }

        if (frozen && !replicaState.getFrozen()) {
            backupResetState.setFreeze(true);
        }

        return backupResetState.build();
    }

    boolean isConsistentTruncateLog() {
        return consistentTruncateLog;
    }

    /**
     * Returns the new replicated EC state if it must be stored on the replica.
     */
    ReplicatedEcState createReplicatedEcStateUpdate(ReplicaState replicaState) {
        // An update is sent when the replica has an older commit ID, or has the same commit ID but
        // lacks the dirty flag. Otherwise, only a missing repair-only flag is sent.
        if (this.ecCommitId > 0 || ecDirty) {
            // check if the replica is behind this commit ID or misses the dirty flag
            if (!replicaState.hasReplicatedEcState()
                    || replicaState.getReplicatedEcState().getCommitId() < this.ecCommitId
                    || (replicaState.getReplicatedEcState().getCommitId() == this.ecCommitId
                    && (!replicaState.getReplicatedEcState().getDirty() && this.ecDirty))) {
                return ReplicatedEcState.newBuilder()
                        .setCommitId(this.ecCommitId)
                        .setDirty(this.ecDirty)
                        .setAllowRepairOnly(this.ecAllowRepairOnly)
                        .build();
            }
            // The replica's own commit state is kept and only the repair-only flag is added.
            if (ecAllowRepairOnly && !replicaState.getReplicatedEcState().getAllowRepairOnly()) {
                return replicaState.getReplicatedEcState().toBuilder().setAllowRepairOnly(true).build();
            }
        } else if (ecAllowRepairOnly && !replicaState.hasReplicatedEcState()) {
            return ReplicatedEcState.newBuilder().setAllowRepairOnly(true).build();
        } else if (ecAllowRepairOnly && !replicaState.getReplicatedEcState().getAllowRepairOnly()) {
            return replicaState.getReplicatedEcState().toBuilder().setAllowRepairOnly(true).build();
        }
        return null;
    }

    /**
     * @param addCommitIds true if commit ids are added to the object entries
     */
    FrozenReplicaSnapshot buildLockedSnapshot(boolean addCommitIds) {
        assert isEcCommitIdsFormat();
        return new FrozenReplicaSnapshot(buildSnapshot(addCommitIds), frozen);
    }

    /**
     * Throws a {@link ConcurrentModificationException} if the state was modified while building the info.
     */
    ReplicaInfo buildReplicaInfo() {
        // Reads and checks the count without incrementing it, so a concurrent change during the
        // read throws instead of returning a mixed view.
        int expectedModificationCount = modificationCount;
        try {
            return new ReplicaInfo(
                    createWriteResponse(),
                    isEcCommitIdsFormat() ? buildSnapshot(true) : null);
        } finally {
            // Throwing from finally replaces the result or any earlier exception.
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    long getEcCommitId() {
        return ecCommitId;
    }

    /**
     * @see #markEcDirty()
     */
    boolean isEcDirty() {
        return ecDirty;
    }

    boolean isEcAllowRepairOnly() {
        return ecAllowRepairOnly;
    }

    void resetEcCommitId(ReplicatedEcState replicatedEcState) {
        // Incrementing first marks this call as a change. A second change during the call alters
        // the count and is detected in finally.
        int expectedModificationCount = ++modificationCount;
        try {
            // A commit ID never goes backwards. An equal commit ID still overwrites the dirty and
            // repair-only flags.
            if (ecCommitId > replicatedEcState.getCommitId()) {
                // the local commit ID is more advanced and is kept
                return;
            }
            ecCommitId = replicatedEcState.getCommitId();
            ecDirty = replicatedEcState.getDirty();
            ecAllowRepairOnly = replicatedEcState.getAllowRepairOnly();
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Marks the EC state as dirty.
     *
     * @see #isEcDirty()
     * @see #confirmEcCommit(long, boolean, List, long)
     */
    void markEcDirty() {
        modificationCount++;
        ecDirty = true;
    }

    /**
     * Confirms a commit ID and clears the dirty flag. The following must match the local state:
     *
     * <ul>
     * <li>the file size, unless -1 is given</li>
     * <li>the object count</li>
     * <li>the object commit IDs</li>
     * </ul>
     *
     * @throws ErrorResponseException with CONCURRENT_MODIFICATION if any of them differs.
     */
    void confirmEcCommit(long commitId, boolean clearRepairOnly, List<Long> objectCommitIds, long fileSize)
            throws ErrorResponseException {
        int expectedModificationCount = ++modificationCount;
        try {
            long stateFileSize = fileSizeState.issuedFileSize;
            // -1 skips the size check.
            if (fileSize != -1 && fileSize != stateFileSize) {
                throw new ErrorResponseException(RPC.ErrorType.CONCURRENT_MODIFICATION,
                        "Unexpected stripe file size (expected: %d, actual: %d)",
                        fileSize, stateFileSize);
            }
            // The object count is the last object number plus one, so sparse gaps count as
            // objects. Example: objects 0 and 3 give a count of 4.
            if (objectCommitIds.size() != getObjectCount()) {
                throw new ErrorResponseException(RPC.ErrorType.CONCURRENT_MODIFICATION,
                        "Unexpected number of objects (expected: %d, actual: %d)",
                        objectCommitIds.size(), getObjectCount());
            }
            for (int i = 0; i < objectCommitIds.size(); i++) {
                // Index i is used as the object number. A gap in the map yields the commit ID of a
                // missing entry.
                if (objectCommitIds.get(i) != getObjectCommitId(i)) {
                    throw new ErrorResponseException(RPC.ErrorType.CONCURRENT_MODIFICATION,
                            "Unexpected object commit Id (o: %d, expected: %d, actual: %d)",
                            i, objectCommitIds.get(i), getObjectCommitId(i));
                }
            }

            this.ecCommitId = commitId;
            ecDirty = false;
            if (clearRepairOnly) {
                ecAllowRepairOnly = false;
            }
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    void resetEcCommitId(long commitId) {
        int expectedModificationCount = ++modificationCount;
        try {
            ecCommitId = commitId;
            ecDirty = false;
            ecAllowRepairOnly = false;
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    void replaceObjectVersion(long objectNumber, long objectVersion, long commitId, long previousCommitId,
            boolean isImporting) {
        checkArgument(commitId != 0);
        // Replacing an object with a commit ID is only allowed while the EC state is dirty or
        // during an import.
        checkState(ecDirty || isImporting);
        modificationCount++;

        ObjectEntry newEntry = new ObjectEntry(objectVersion, commitId);
        ObjectEntry replacedEntry = getObjectEntry(objectNumber);
        // Compare and swap on the entry: the caller's expected commit ID and the current map entry
        // must both still be the ones replaced.
        if (replacedEntry.commitId != previousCommitId) {
            throw new ConcurrentModificationException();
        }
        // Identity comparison: the put must return the very entry read above, otherwise another
        // writer replaced it in between.
        if (objectVersions.put(objectNumber, newEntry) != replacedEntry) {
            throw new ConcurrentModificationException();
        }
    }

    long getObjectNumberForSize(long fileSizeAbsolute) {
        assert fileSizeAbsolute >= 0 : "invalid file size " + fileSizeAbsolute;
        // Example: with 1 MiB objects, size 1 gives object 0, size 1048576 gives object 0, and
        // size 1048577 gives object 1. Size 0 has no object.
        return fileSizeAbsolute == 0 ? NO_OBJECT_NUMBER : (fileSizeAbsolute - 1) / objectSizeBytes;
    }

    /**
     * @return true if the previous file size and the proposed file size are in the same block
     */
    boolean isInSameBlock(long fileSizeProposal) {
        int expectedModificationCount = modificationCount;

        long fileSize = fileSizeState.issuedFileSize;
        try {
            // Only defined for a shrink. An equal or larger proposal throws.
            checkArgument(fileSizeProposal < fileSize);
            // Compares the block that holds the last byte. Example: with 4096-byte blocks, sizes
            // 5000 and 8000 are both in block 1.
            return (fileSizeProposal - 1) / blockSizeBytes == (fileSize - 1) / blockSizeBytes;
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    void extendFile(long objectNumber, long objectVersion, long commitId, long fileSize, long truncateEpoch,
            boolean isImporting) {
        checkArgument(fileSize >= fileSizeState.issuedFileSize);
        // An extend may only touch the current last object or one after it.
        checkArgument(objectNumber >= getLastObjectNumber());
        checkArgument(objectVersion > 0);
        checkState(commitId == 0 || ecDirty || isImporting);
        int expectedModificationCount = ++modificationCount;
        try {
            fileSizeState = new FileSizeState(truncateEpoch, fileSize);

            ObjectEntry prevEntry = objectVersions.put(objectNumber, new ObjectEntry(objectVersion, commitId));
            assert prevEntry == null || prevEntry.version < objectVersion
                    : "Not an extend! Prev: " + prevEntry.version;
            // After the put, the extended object must be the last entry in the map.
            assert objectVersions.tailMap(objectNumber).size() == 1 :
                    "New truncate extend last object " + objectNumber + " is superseeded: "
                            + objectVersions.tailMap(objectNumber).keySet();
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Only valid if isInSameBlock() holds for the new file size.
     */
    void extendLastObject(long objectNumber, long objectVersion, long commitId, long fileSize,
            long truncateEpoch, boolean isImporting) {
        checkArgument(isInSameBlock(fileSize));
        checkArgument(objectNumber == getLastObjectNumber());
        checkArgument(objectVersion > 0);
        checkState(commitId == 0 || ecDirty || isImporting);
        int expectedModificationCount = ++modificationCount;
        try {
            fileSizeState = new FileSizeState(truncateEpoch, fileSize);

            ObjectEntry prevEntry = objectVersions.put(objectNumber, new ObjectEntry(objectVersion, commitId));
            assert prevEntry == null || prevEntry.version < objectVersion;
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * @param targetVersion    the version to assign to the new truncate.
     * @param truncateFileSize the new file size.
     * @param truncateEpoch    the epoch after the truncate.
     * @param ecCommit         the EC-specific commit id corresponding to the truncate or {@code null} for
     *                         non-EC files.
     */
    void truncateFile(long targetVersion, long truncateFileSize, long truncateEpoch, EcCommit ecCommit) {
        checkArgument(targetVersion > 0);
        checkArgument(truncateFileSize >= 0);

        int expectedModificationCount = ++modificationCount;
        try {
            long truncateObjectNumber = getObjectNumberForSize(truncateFileSize);
            // A truncate to 0 clears every object and replaces the whole log with a single record,
            // whose last object number is NO_OBJECT_NUMBER.
            if (truncateFileSize == 0) {
                // a truncate to size 0 replaces the whole log
                objectVersions.clear();
                fileSizeState = new FileSizeState(truncateEpoch, truncateFileSize);

                final TruncateRecord.Builder record = TruncateRecord.newBuilder()
                        .setLastObjectNumber(truncateObjectNumber)
                        .setVersion(targetVersion)
                        .setFileSizeInBytes(truncateFileSize)
                        .setTruncateEpoch(truncateEpoch)
                        .setTruncatedObjectVersion(0);
                if (ecCommit != null) {
                    record.setEcCommitId(ecCommit.getCommitId());
                }
                this.truncateLog = Collections.singletonList(record.build());
            } else {
                // A truncate must shrink the file, so a truncate to the current size or more
                // throws.
                checkState(truncateFileSize < fileSizeState.issuedFileSize, "truncate must not be used for extending a file");

                // get version of the last kept object before modifying the object table
                long truncatedObjectVersion = getObjectVersion(truncateObjectNumber);

                // drop object versions for objects that are now out of the file boundaries
                for (Iterator<Map.Entry<Long, ObjectEntry>> iterator = objectVersions.descendingMap().entrySet().iterator();
                        iterator.hasNext(); ) {
                    long objectNumber = iterator.next().getKey();
                    if (objectNumber > truncateObjectNumber) {
                        iterator.remove();
                    } else {
                        break;
                    }
                }

                // keep the previous truncates to smaller sizes
                List<TruncateRecord> newTruncateLog = collectTruncateRecords(truncateEpoch, truncateFileSize);

                final TruncateRecord.Builder record = TruncateRecord.newBuilder()
                        .setLastObjectNumber(truncateObjectNumber)
                        .setVersion(targetVersion)
                        .setFileSizeInBytes(truncateFileSize)
                        .setTruncateEpoch(truncateEpoch)
                        .setTruncatedObjectVersion(truncatedObjectVersion);
                long commitId = 0;
                if (ecCommit != null) {
                    commitId = ecCommit.getCommitId();
                    record.setEcCommitId(commitId);
                }
                newTruncateLog.add(record.build());
                this.truncateLog = Collections.unmodifiableList(newTruncateLog);
                // The boundary object takes the truncate version, which satisfies the invariant
                // that a boundary object is at least as new as its truncate.
                objectVersions.put(truncateObjectNumber, new ObjectEntry(targetVersion, commitId));
                fileSizeState = new FileSizeState(truncateEpoch, truncateFileSize);
            }
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * @param targetVersion               the version for the new log record.
     * @param targetFileSizeInBytes       the new file size, smaller than the current one.
     * @param targetTruncateEpoch         the epoch of the new log record.
     * @param clientProvidedPartialObject the write to the new last object.
     * @param objectCommitId              commit ID for the partially updated object.
     * @param clearTailUpdate             allows a commit ID while the EC state is not dirty.
     * @return the last object number updated.
     */
    long recordPartialWrite(long targetVersion, long targetFileSizeInBytes, long targetTruncateEpoch,
            WriteRequest clientProvidedPartialObject, long objectCommitId, boolean clearTailUpdate) {
        int expectedModificationCount = ++modificationCount;

        checkArgument(targetFileSizeInBytes > 0);
        checkArgument(targetFileSizeInBytes < fileSizeState.issuedFileSize);
        checkState(objectCommitId == 0 || ecDirty || clearTailUpdate);
        long lastObjectNumber = clientProvidedPartialObject.getObjectNumber();
        // The partial write must target the object that holds the new last byte.
        checkArgument(lastObjectNumber == (targetFileSizeInBytes - 1) / objectSizeBytes);
        // A partial write is only used when the new size lies in a different block than the old
        // size.
        assert !isInSameBlock(targetFileSizeInBytes);
        long truncatedObjectVersion = getObjectVersion(lastObjectNumber);
        checkArgument(clientProvidedPartialObject.getObjectVersion() > 0);

        try {
            // drop object versions for objects that are now out of the file boundaries
            for (Iterator<Map.Entry<Long, ObjectEntry>> iterator = objectVersions.descendingMap().entrySet().iterator();
                    iterator.hasNext(); ) {
                long objectNumber = iterator.next().getKey();
                if (objectNumber > lastObjectNumber) {
                    iterator.remove();
                } else {
                    break;
                }
            }

            List<TruncateRecord> newTruncateLog = collectTruncateRecords(targetTruncateEpoch, targetFileSizeInBytes);
            TruncateRecord.Builder record = TruncateRecord.newBuilder()
                    .setLastObjectNumber(lastObjectNumber)
                    .setVersion(targetVersion)
                    .setFileSizeInBytes(targetFileSizeInBytes)
                    .setTruncateEpoch(targetTruncateEpoch)
                    .setTruncatedObjectVersion(truncatedObjectVersion);
            if (objectCommitId > 0) {
                // -1 in the record marks a truncate whose EC commit follows later through the
                // object commit ID.
                record.setEcCommitId(-1L);
            }
            newTruncateLog.add(record.build());
            this.truncateLog = Collections.unmodifiableList(newTruncateLog);

            objectVersions.put(lastObjectNumber,
                    new ObjectEntry(clientProvidedPartialObject.getObjectVersion(), objectCommitId));
            fileSizeState = new FileSizeState(targetTruncateEpoch, targetFileSizeInBytes);
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
        return lastObjectNumber;
    }


    /**
     * @param confirmedVersion the version confirmed by all replicas.
     * @return the trimmed log or null if nothing was trimmed.
     */
    List<TruncateRecord> trimTruncateLog(long confirmedVersion) {
        int expectedModificationCount = ++modificationCount;
        try {
            // The log is kept untouched until it reaches the size threshold, 10 records by
            // default.
            if (truncateLog.size() < truncateLogSizeThreshold.get()) {
                return null;
            }
            // If even the oldest record is not older than the confirmed version, there is nothing
            // to trim.
            if (truncateLog.get(0).getVersion() >= confirmedVersion) {
                return null;
            }

            List<TruncateRecord> trimmedTruncateLog = new ArrayList<>();
            for (TruncateRecord truncate : truncateLog) {
                // Records at or above the confirmed version stay, so the confirmed truncate itself
                // is kept.
                if (truncate.getVersion() >= confirmedVersion) {
                    trimmedTruncateLog.add(truncate);
                }
            }
            checkArgument(!trimmedTruncateLog.isEmpty(),
                    "Truncate log does not contain the record of the latest confirmed truncate.");
            this.truncateLog = Collections.unmodifiableList(trimmedTruncateLog);
            return trimmedTruncateLog;
        } finally {
            if (modificationCount != expectedModificationCount) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Returns true if the given write ends inside the data of the file at an offset that is not block-aligned.
     */
    boolean hasUnalignedTailWrite(WriteRequest write) {
        if (write.getData().isSparse()) {
            return false;
        }

        long tailOffset = write.getLastOffset() + 1;
        // A write that ends on a block boundary is always aligned. Example: with 4096-byte blocks,
        // a last offset of 4095 gives a tail of 4096.
        if (tailOffset % blockSizeBytes == 0) {
            return false;
        }

        assert !write.isEmpty() : "empty write must not be unaligned";
        long objectNumber = getLastObjectNumber();
        long fileSize = fileSizeState.issuedFileSize;

        // The write is to an object before the last one, so it ends inside the file.
        if (objectNumber > write.getObjectNumber()) {
            return true;
        }
        if (objectNumber < write.getObjectNumber()) {
            return false;
        }
        assert objectNumber >= 0;
        assert objectNumber == write.getObjectNumber();
        // Within the last object, the write is a tail write only if it ends before the file's end
        // in that object.
        return tailOffset < fileSize - objectNumber * objectSizeBytes;

    }

    /**
     * Returns true if the given non-empty write ends beyond the current end of the file.
     */
    boolean isWriteBeyondEnd(WriteRequest write) {
        if (write.isEmpty()) {
            return false;
        }
        long objectNumber = getLastObjectNumber();
        long fileSize = fileSizeState.issuedFileSize;

        // Writes to objects before the last one cannot grow the file.
        if (objectNumber > write.getObjectNumber()) {
            return false;
        }
        if (objectNumber < write.getObjectNumber()) {
            return true;
        }
        assert objectNumber >= 0;
        assert objectNumber == write.getObjectNumber();

        // Write to the last object: check if it ends beyond the previous file size.
        return write.getLastOffset() + 1 > fileSize - objectNumber * objectSizeBytes;
    }

    /**
     * Returns true if the version of the update matches the current object version.
     */
    boolean isCurrentObjectVersion(WriteRequest write) {
        long objectNumber = write.getObjectNumber();
        return write.getObjectVersion() == getObjectVersion(objectNumber);
    }

    void recordWrite(long truncateEpoch, long targetVersion, long objectNumber, long objectCommitId,
            boolean isImporting, long lastOffset) {
        checkState(objectCommitId == 0 || ecDirty || isImporting);
        FileSizeState fileSize = this.fileSizeState;
        // Writes are only recorded for the current truncate epoch. A write from an older epoch
        // throws.
        checkState(fileSize.truncateEpoch == truncateEpoch);

        modificationCount++;
        // Object versions never go backwards for a write.
        checkArgument(targetVersion >= getObjectVersion(objectNumber),
                "Invalid write object version %s, is smaller than the current local %s",
                targetVersion, getObjectVersion(objectNumber));
        if (objectCommitId > 0) {
            checkArgument(isImporting || !isObjectOutdated(objectNumber, objectCommitId),
                    "Invalid write object commit ID %s, is smaller than the current local %s",
                    objectCommitId, getObjectCommitId(objectNumber));
        } else {
            // A write without a commit ID is only allowed on an object that has none. Negative
            // input is stored as 0.
            checkArgument(getObjectCommitId(objectNumber) <= 0,
                    "Object commit ID missing for object %s with current current local commit ID %s",
                    objectNumber, getObjectCommitId(objectNumber));
            objectCommitId = 0;
        }

        ObjectEntry newEntry = new ObjectEntry(targetVersion, objectCommitId);
        ObjectEntry replacedEntry = getObjectEntry(objectNumber);
        // The entry must still be the one read just above. Otherwise a concurrent writer changed
        // the object.
        if (objectVersions.put(objectNumber, newEntry) != replacedEntry) {
            throw new ConcurrentModificationException();
        }

        // The issued size only grows by this write, through FileSizeState.
        fileSize.updateIssuedFileSize(getWriteOffset(objectNumber, lastOffset));
    }

    boolean isFrozen() {
        return frozen;
    }

    void freeze() {
        assert !frozen;
        modificationCount++;
        frozen = true;
    }

    boolean hasPrimaryEpoch() {
        return primaryEpoch > 0;
    }

    int getPrimaryEpoch() {
        return primaryEpoch;
    }

    int getPrimaryReplicaCount() {
        return primaryReplicaCount;
    }

    ReplicatedFileLockList getLocks() {
        return locks;
    }

    long getObjectVersion(long objectNumber) {
        return ObjectEntry.getVersion.apply(getObjectEntry(objectNumber));
    }

    ObjectVersionRef getObjectVersionRef(long objectNumber) {
        return new ObjectVersionRef(objectNumber, getObjectVersion(objectNumber));
    }

    List<ObjectVersionRef> toObjectVersionRefs(Collection<Long> objectNumbers) {
        List<ObjectVersionRef> object_refs = new ArrayList<>(objectNumbers.size());
        for (Long object_number : objectNumbers) {
            object_refs.add(getObjectVersionRef(object_number));
        }
        return object_refs;
    }

    /**
     * @param version the latest known version by the requester.
     * @return a list of object versions which are newer than the given version.
     */
    List<GetObjectVersionsResponse.ObjectVersion> listObjectVersionsAfter(long version) {
        // note: the resulting objects are sorted!
        List<GetObjectVersionsResponse.ObjectVersion> list = new ArrayList<>(objectVersions.size());
        for (Map.Entry<Long, ObjectEntry> entry : objectVersions.entrySet()) {
            long objectVersion = entry.getValue().version;
            if (objectVersion <= version) {
                continue;
            }
            list.add(GetObjectVersionsResponse.ObjectVersion.newBuilder()
                    .setObjectNumber(entry.getKey())
                    .setObjectVersion(objectVersion).build());
        }
        return list;
    }

    /**
     * @return {@code true} if the local object has a higher commit ID than the given one.
     */
    boolean isObjectOutdated(long objectNumber, long objectCommitId) {
        return objectCommitId < getObjectCommitId(objectNumber);
    }

    long getObjectCommitId(long objectNumber) {
        return ObjectEntry.getCommitId.apply(getObjectEntry(objectNumber));
    }

    /**
     * Returns null if there is no entry for the object number.
     */
    ObjectEntry getObjectEntry(long objectNumber) {
        return objectVersions.get(objectNumber);
    }

    /**
     * @param write The write response of another replica, may be null.
     * @return null if the truncate epoch and the file size of the response match the local state, otherwise an
     * INCONSISTENT_FILESIZE error.
     */
    RPC.RPCHeader.ErrorResponse validateWriteResponse(GlobalTypes.OSDWriteResponse write) {
        if (write == null) {
            return null;
        }

        FileSizeState currentFileSize = this.fileSizeState;
        if (write.getTruncateEpoch() != currentFileSize.truncateEpoch) {
            return RpcResponses.getErrorResponse(RPC.ErrorType.INCONSISTENT_FILESIZE,
                    "Expected truncate epoch %d but was %d",
                    write.getTruncateEpoch(), currentFileSize.truncateEpoch);
        }
        if (write.hasSizeInBytes() && write.getSizeInBytes() != currentFileSize.issuedFileSize) {
            return RpcResponses.getErrorResponse(RPC.ErrorType.INCONSISTENT_FILESIZE,
                    "Expected size %d but was %d",
                    write.getSizeInBytes(), currentFileSize.issuedFileSize);
        }
        return null;
    }

    long getFileSize() {
        return fileSizeState.issuedFileSize;
    }

    GlobalTypes.OSDWriteResponse createWriteResponse() {
        FileSizeState fileSize = this.fileSizeState;
        return GlobalTypes.OSDWriteResponse.newBuilder()
                .setTruncateEpoch(fileSize.truncateEpoch)
                .setSizeInBytes(fileSize.effectiveFileSize)
                .setDeviceClass(deviceClass)
                .setAllocatedSizeInBytes(allocatedSizeBytes)
                .build();
    }

    /**
     * Updates the discovered file size.
     *
     * @param truncateEpoch the truncate epoch for which the file size was reported.
     * @param objectNumber  the object that was written.
     * @param lastOffset    the last written offset within the object.
     */
    void updateFileSize(long truncateEpoch, long objectNumber, long lastOffset) {
        FileSizeState fileSize = this.fileSizeState;
        // A size reported for an older truncate epoch is ignored, since the truncate has changed
        // the file.
        if (truncateEpoch == fileSize.truncateEpoch) {
            fileSize.updateEffectiveFileSize(getWriteOffset(objectNumber, lastOffset));
        }
    }

    private long getWriteOffset(long objectNumber, long writeLength) {
        // writeLength is the last offset, so one is added to get a length. Example: with 1 MiB
        // objects, last offset 99 in object 2 gives 2 × 1048576 + 100.
        writeLength = writeLength + 1;
        checkArgument(writeLength <= objectSizeBytes,
                "Write to large! The object write size of %d bytes exceeds the object size limit %d bytes",
                writeLength, objectSizeBytes);
        return objectNumber * objectSizeBytes + writeLength;
    }

    void applyAllocatedSize(GlobalTypes.OSDWriteResponse response) {
        if (response != null && response.hasAllocatedSizeInBytes()) {
            allocatedSizeBytes = response.getAllocatedSizeInBytes();
        }
    }

    long getTruncateEpoch() {
        return fileSizeState.truncateEpoch;
    }

    /**
     * The version of the last truncate record, 0 if the log is empty.
     */
    long getLastTruncateVersion() {
        return getLastVersion(truncateLog);
    }

    /**
     * Returns the unmodifiable truncate log.
     */
    List<TruncateRecord> getTruncateLog() {
        return truncateLog;
    }

    /**
     * @param knownVersion the version known by the caller.
     * @return null if the given version is newer than the last truncate, otherwise the truncate log.
     */
    List<TruncateRecord> getTruncateLogIfCovers(long knownVersion) {
        List<TruncateRecord> localTruncateLog = this.truncateLog;
        return knownVersion > getLastVersion(localTruncateLog) ? null : localTruncateLog;
    }

    long getLastObjectNumber() {
        Map.Entry<Long, ObjectEntry> last = objectVersions.lastEntry();
        return last == null ? NO_OBJECT_NUMBER : last.getKey();
    }

    private long getObjectCount() {
        return getLastObjectNumber() + 1;
    }

    /**
     * @param truncateEpoch       the proposed truncateEpoch.
     * @param truncateFileSize    the proposed file size.
     * @return a modifiable copy of the truncate log entries with a file size smaller than the proposed one.
     */
    private List<TruncateRecord> collectTruncateRecords(long truncateEpoch, long truncateFileSize) {
        List<TruncateRecord> newTruncateLog = new ArrayList<>(truncateLog.size() + 1);
        for (TruncateRecord truncate : truncateLog) {
            // Only logged: the record is still kept or dropped by size alone.
            if (truncate.getTruncateEpoch() == truncateEpoch) {
                Logging.logMessage(4, this,
                        "Duplicate truncate detected in TLog, current TE:%d, size:%d record:%s", truncateEpoch,
                        truncateFileSize, TextFormat.shortDebugString(truncate));
            }

            if (truncate.getFileSizeInBytes() < truncateFileSize) {
                newTruncateLog.add(truncate);
            }
        }
        return newTruncateLog;
    }

    private boolean isEcCommitIdsFormat() {
        return extensions == OnDiskFormat.Extensions.EC_COMMIT_IDS;
    }

    /**
     * @param addCommitIds true if the object commit IDs are added to the snapshot
     */
    private EcSnapshot buildSnapshot(boolean addCommitIds) {
        return new EcSnapshot(
                ecCommitId, ecDirty, addCommitIds ? objectCommitIds : null,
                ecAllowRepairOnly, hasZeroSizeEcTruncate(truncateLog));
    }

    /**
     * Iterates over all object commit IDs.
     */
    private final Iterable<Long> objectCommitIds;

    /**
     * @param log The truncate log to extract the last version from, may be empty but not null.
     * @return the version of the last truncate or {@link #INITIAL_VERSION} if the log is empty.
     */
    static long getLastVersion(List<TruncateRecord> log) {
        return log.isEmpty() ? INITIAL_VERSION : log.get(log.size() - 1).getVersion();
    }

    /**
     * @param replicaStates The states of all replicas.
     * @return the truncate log with the highest last version, the longest one among equal versions. It must be
     * ordered by epoch and strictly by version.
     */
    private static List<TruncateRecord> selectAuthoritativeTruncateLog(Iterable<ReplicaState> replicaStates) {
        long maxVersion = INITIAL_VERSION;
        List<TruncateRecord> maxLog = Collections.emptyList();

        for (ReplicaState replicaState : replicaStates) {
            long version = getLastVersion(replicaState.getTruncateLogList());
            // The highest last version wins. On a tie, the longer log wins, since it holds more
            // history toward the same state.
            if (version > maxVersion) {
                maxVersion = version;
                maxLog = replicaState.getTruncateLogList();
            } else if (version == maxVersion && maxLog.size() < replicaState.getTruncateLogCount()) {
                // same version: the longer log wins
                maxLog = replicaState.getTruncateLogList();
            }
        }

        long lastEpoch = INITIAL_EPOCH;
        long lastVersion = INITIAL_VERSION;
        for (TruncateRecord record : maxLog) {
            // The chosen log must be non-decreasing in epoch and strictly increasing in version,
            // otherwise construction fails.
            checkArgument(lastEpoch <= record.getTruncateEpoch(),
                    "invalid authoritative truncate log (epoch ordering): %s", maxLog);
            lastEpoch = record.getTruncateEpoch();

            checkArgument(lastVersion < record.getVersion(),
                    "invalid authoritative truncate log (version ordering): %s", maxLog);
            lastVersion = record.getVersion();
        }
        return maxLog;
    }

    /**
     * Checks for a truncate to size 0 with the EC commit ID -2.
     */
    private static boolean hasZeroSizeEcTruncate(List<TruncateRecord> truncateLog) {
        for (TruncateRecord truncateRecord : truncateLog) {
            // Matches the -2 marker value used for EC commit IDs in truncate records.
            if (truncateRecord.getFileSizeInBytes() == 0 && truncateRecord.getEcCommitId() == -2L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("TLog={");
        for (TruncateRecord record : truncateLog) {
            b.append("{");
            b.append(TextFormat.shortDebugString(record));
            b.append("}");
        }
        b.append("} OVs={");
        for (Map.Entry<Long, ObjectEntry> entry : objectVersions.entrySet()) {
            b.append(entry.getKey());
            b.append("=");
            b.append(entry.getValue().version);
            if (entry.getValue().commitId > 0) {
                b.append(" (");
                b.append(entry.getValue().commitId);
                b.append(")");
            }
            b.append(",");
        }
        b.append("}");
        return b.toString();
    }
}
