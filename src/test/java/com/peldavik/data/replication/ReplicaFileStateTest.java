/*
 * Exercises the replica-side bookkeeping of a file's object versions, truncate log, file size and
 * EC commit state. Helpers build versions in primary epoch 4 and states in primary epoch 5 with
 * truncate epoch 2. Each test drives a state through writes, extends, truncates, merges or commit
 * confirmations, then checks what the state reports. The size arithmetic uses one-MiB objects, so
 * object n covers bytes n·MiB up to (n+1)·MiB.
 */
package com.peldavik.data.replication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavik.data.io.FileInfo;
import com.peldavik.data.io.ObjectData;
import com.peldavik.data.io.WriteRequest;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.FILEDATAMODEL.OnDiskFormat;
import com.peldavik.proto.GlobalTypes;
import com.peldavik.proto.RPC;
import com.peldavik.proto.STORAGESERVICEREPLICATION.BackupInitializationState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.BackupResetState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ObjectVersion;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ReplicaState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.ReplicatedEcState;
import com.peldavik.proto.STORAGESERVICEREPLICATION.TruncateRecord;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.junit.jupiter.api.Test;

class ReplicaFileStateTest {

    private static final long MIB = 1 << 20;
    /**
     * Every test's size arithmetic treats the first argument as the object size: writing object 1
     * up to offset 99 gives MiB + 100.
     */
    private static final FileInfo FILE = new FileInfo(MIB, 4096, OnDiskFormat.Extensions.EC_COMMIT_IDS);

    /** A version written in primary epoch 4. */
    private static long v(long n) {
        // The epoch sits in the upper 32 bits, so all helper versions compare by n; for example,
        // v(10) is 4·2^32 + 10.
        return (4L << 32) | n;
    }

    private static ObjectVersion object(long number, long version) {
        return ObjectVersion.newBuilder().setObjectNumber(number).setObjectVersion(version).build();
    }

    private static TruncateRecord truncate(long version, long epoch, long lastObject, long size) {
        return TruncateRecord.newBuilder().setVersion(version).setTruncateEpoch(epoch).setLastObjectNumber(lastObject)
                .setFileSizeInBytes(size).build();
    }

    /** A state with primary epoch 5 and truncate epoch 2 holding the given object versions. */
    private static ReplicaFileState state(long... versions) {
        ConcurrentSkipListMap<Long, ObjectEntry> objects = new ConcurrentSkipListMap<>();
        for (int i = 0; i < versions.length; i++) {
            // A zero entry leaves that object number without an entry, so state() with no
            // arguments holds no objects.
            if (versions[i] > 0) {
                objects.put((long) i, new ObjectEntry(versions[i], 0));
            }
        }
        return new ReplicaFileState(GlobalTypes.DeviceClass.HDD, FILE, 5, objects, List.of(), 2, 0, false, false,
                false);
    }

    @Test
    void mergePicksTheNewestLogAndObjectVersionsAndPrunesTruncatedObjects() {
        List<TruncateRecord> log = List.of(truncate(v(10), 1, 1, MIB + MIB / 2));
        ReplicaState a = ReplicaState.newBuilder().setFileSize(3 * MIB).setPrimaryEpoch(5).setTruncateEpoch(1)
                .addAllTruncateLog(log).addObjectVersions(object(0, v(5))).addObjectVersions(object(1, v(11)))
                .build();
        ReplicaState b = ReplicaState.newBuilder().setFileSize(8 * MIB).setPrimaryEpoch(4)
                .addObjectVersions(object(0, v(7))).addObjectVersions(object(2, v(6)))
                .addObjectVersions(object(3, v(12))).build();
        ReplicaFileState state = new ReplicaFileState(GlobalTypes.DeviceClass.HDD, "f", FILE, List.of(a, b), true);

        // The truncate at v(10) keeps objects 0 and 1 and 1.5 MiB. Object 0 takes b's newer v(7),
        // and object 2 at v(6) predates the truncate and lies past object 1, so it is dropped.
        // Object 3 at v(12) comes after the truncate and stays.
        assertEquals(log, state.getTruncateLog());
        assertEquals(v(7), state.getObjectVersion(0));
        assertEquals(v(11), state.getObjectVersion(1));
        assertNull(state.getObjectEntry(2));
        assertEquals(v(12), state.getObjectVersion(3));
        // b has not seen the truncate, so its size does not count
        assertEquals(3 * MIB, state.getFileSize());
        // Only a carries the highest primary epoch, 5, hence one primary replica, and b lacking
        // a's log makes the merged log inconsistent.
        assertEquals(5, state.getPrimaryEpoch());
        assertEquals(1, state.getPrimaryReplicaCount());
        assertFalse(state.isConsistentTruncateLog());
    }

    @Test
    void backupStatesCarryExactlyWhatTheBackupLacks() {
        ReplicaFileState state = state(v(5), v(6), v(8));
        state.recordWrite(2, v(8), 2, 0, false, MIB - 1);
        state.freeze();
        ReplicaState backup = ReplicaState.newBuilder().setFileSize(0).setPrimaryEpoch(4)
                .addObjectVersions(object(1, v(6))).addObjectVersions(object(2, v(8))).build();

        // The backup already holds objects 1 and 2 at the state's versions, so the reset lists
        // only object 0 at v(5); both messages carry the freeze flag set by freeze().
        assertEquals(BackupInitializationState.newBuilder().setPrimaryEpoch(5).setTruncateEpoch(2).setFreeze(true)
                .build(), state.createBackupInitializationState(backup));
        assertEquals(BackupResetState.newBuilder().setPrimaryEpoch(5).setTruncateEpoch(2)
                .addMissingObjects(object(0, v(5))).setFreeze(true).build(),
                state.createBackupResetState(backup, null));

        // a backup behind on truncates gets the log, and its objects past the truncate count as
        // missing
        state.truncateFile(v(20), MIB, 2, null);
        // After the file is truncated to one MiB in truncate epoch 2, object 0 carries the
        // truncate version v(20), so it is the single object listed.
        BackupResetState reset = state.createBackupResetState(backup, null);
        assertEquals(state.getTruncateLog(), reset.getTruncateLogList());
        assertEquals(List.of(object(0, v(20))), reset.getMissingObjectsList());
    }

    @Test
    void ecCommitIsConfirmedOnlyForMatchingCommitIds() throws Exception {
        ReplicaFileState state = state();
        state.markEcDirty();
        // Object 0 is filled to MiB − 1 and object 2 to offset 99 under commit id 7, leaving
        // object 1 unwritten and the size at 2 MiB + 100.
        state.recordWrite(2, v(1), 0, 7, false, MIB - 1);
        state.recordWrite(2, v(2), 2, 7, false, 99);

        // The id list is read per object number: claiming 7 for the unwritten object 1 fails, and
        // the right list [7, 0, 7] still fails with a size of 5, so ids and size must both match.
        ErrorResponseException mismatch = assertThrows(ErrorResponseException.class,
                () -> state.confirmEcCommit(7, true, List.of(7L, 7L, 7L), -1));
        assertEquals(RPC.ErrorType.CONCURRENT_MODIFICATION, mismatch.getErrorType());
        assertEquals(RPC.ErrorType.CONCURRENT_MODIFICATION, assertThrows(ErrorResponseException.class,
                () -> state.confirmEcCommit(7, true, List.of(7L, 0L, 7L), 5)).getErrorType());
        assertTrue(state.isEcDirty());

        state.confirmEcCommit(7, true, List.of(7L, 0L, 7L), 2 * MIB + 100);
        assertEquals(7, state.getEcCommitId());
        assertFalse(state.isEcDirty());
        // Against an empty replica state, the update carries the whole accepted commit state.
        assertEquals(ReplicatedEcState.newBuilder().setCommitId(7).setDirty(false).setAllowRepairOnly(false).build(),
                state.createReplicatedEcStateUpdate(ReplicaState.getDefaultInstance()));
    }

    @Test
    void writesExtendsAndTruncatesMoveTheIssuedSize() {
        ReplicaFileState state = state();
        // Writing object 1 to offset 99 gives MiB + 100. Repeating the write with the lower
        // version v(0) throws IllegalArgumentException, and a write carrying truncate epoch 3
        // instead of the state's 2 throws IllegalStateException.
        state.recordWrite(2, v(1), 1, 0, false, 99);
        assertEquals(MIB + 100, state.getFileSize());
        assertThrows(IllegalArgumentException.class, () -> state.recordWrite(2, v(0), 1, 0, false, 99));
        assertThrows(IllegalStateException.class, () -> state.recordWrite(3, v(2), 1, 0, false, 99));
        // Both requests target the tail object 1, whose data now ends at offset 100.
        assertTrue(state.isWriteBeyondEnd(new WriteRequest(1, v(2), 100, new ObjectData(1, false))));
        assertTrue(state.hasUnalignedTailWrite(new WriteRequest(1, v(2), 0, new ObjectData(10, false))));

        state.extendFile(4, v(3), 0, 4 * MIB + 10, 3, false);
        assertEquals(4 * MIB + 10, state.getFileSize());
        // Extending to one MiB, below the current 4 MiB + 10, is refused.
        assertThrows(IllegalArgumentException.class, () -> state.extendFile(5, v(4), 0, MIB, 3, false));

        // Truncating to 2 MiB keeps objects 0 and 1; object 1 is stamped with the truncate version
        // v(4), and the log record keeps its previous version v(1).
        state.truncateFile(v(4), 2 * MIB, 4, null);
        assertEquals(2 * MIB, state.getFileSize());
        assertEquals(1, state.getLastObjectNumber());
        assertEquals(v(4), state.getObjectVersion(1));
        assertEquals(List.of(truncate(v(4), 4, 1, 2 * MIB).toBuilder().setTruncatedObjectVersion(v(1)).build()),
                state.getTruncateLog());
        // A second truncate in epoch 4 that would grow the file to 3 MiB is refused, while one in
        // epoch 5 down to zero bytes leaves no last object.
        assertThrows(IllegalStateException.class, () -> state.truncateFile(v(5), 3 * MIB, 4, null));
        state.truncateFile(v(5), 0, 5, null);
        assertEquals(ReplicaFileState.NO_OBJECT_NUMBER, state.getLastObjectNumber());
    }

    @Test
    void truncateLogIsTrimmedOnceItReachesItsThreshold() {
        ReplicaFileState state = state();
        int threshold = ReplicaFileState.truncateLogSizeThreshold.get();
        // each truncate is larger than the ones before, so the log keeps them all
        for (int i = 1; i <= threshold; i++) {
            // At i == threshold the log holds only threshold − 1 records, so trimming returns
            // null.
            if (i == threshold) {
                assertNull(state.trimTruncateLog(v(2 * threshold)));
            }
            // Iteration i extends to 21 MiB at v(2i) and truncates to i MiB at v(2i + 1) in
            // truncate epoch i, so the log versions run v(3), v(5), and so on.
            state.extendFile(20, v(2 * i), 0, 21 * MIB, i, false);
            state.truncateFile(v(2 * i + 1), i * MIB, i, null);
        }
        // Trimming at v(13) drops the five records v(3) to v(11), leaving threshold − 5 records
        // that start at v(13). Trimming again finds the log below threshold and returns null.
        List<TruncateRecord> trimmed = state.trimTruncateLog(v(13));

        assertEquals(state.getTruncateLog(), trimmed);
        assertEquals(threshold - 5, trimmed.size());
        assertEquals(v(13), trimmed.get(0).getVersion());
        assertNull(state.trimTruncateLog(v(13)));
    }

    @Test
    void objectVersionsAfterAVersionAreListedInOrder() {
        // Objects 0 to 3 carry v(3), v(9), v(1) and v(7). The ones after v(5) are objects 1 and 3,
        // listed by object number, so their versions come out as v(9) then v(7).
        ReplicaFileState state = state(v(3), v(9), v(1), v(7));
        assertEquals(List.of(1L, 3L), state.listObjectVersionsAfter(v(5)).stream()
                .map(o -> o.getObjectNumber()).collect(Collectors.toList()));
        assertEquals(LongStream.of(v(9), v(7)).boxed().collect(Collectors.toList()),
                state.listObjectVersionsAfter(v(5)).stream().map(o -> o.getObjectVersion())
                        .collect(Collectors.toList()));
    }

    @Test
    void writeResponseValidatesAgainstTheState() {
        ReplicaFileState state = state();
        // Writing object 0 to offset 99 gives a 100-byte file.
        state.recordWrite(2, v(1), 0, 0, false, 99);
        state.updateFileSize(2, 0, 99);
        GlobalTypes.OSDWriteResponse response = state.createWriteResponse();

        assertEquals(100, response.getSizeInBytes());
        assertNull(state.validateWriteResponse(response));
        // A response whose size, or whose truncate epoch (1 against the state's 2), differs from
        // the state is returned as an inconsistent file size error rather than thrown.
        assertEquals(RPC.ErrorType.INCONSISTENT_FILESIZE,
                state.validateWriteResponse(response.toBuilder().setSizeInBytes(50).build()).getErrorType());
        assertEquals(RPC.ErrorType.INCONSISTENT_FILESIZE,
                state.validateWriteResponse(response.toBuilder().setTruncateEpoch(1).build()).getErrorType());
    }
}
