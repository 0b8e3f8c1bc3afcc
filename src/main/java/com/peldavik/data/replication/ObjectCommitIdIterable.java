package com.peldavik.data.replication;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * The commit ids of the objects of a file, from object 0 to its last object; an object the file
 * lacks gives the commit id of an absent entry.
 */
class ObjectCommitIdIterable implements Iterable<Long> {
    private final ReplicaFileState state;
    private final Function<ObjectEntry, Long> getCommitId;

    ObjectCommitIdIterable(ReplicaFileState state, Function<ObjectEntry, Long> getCommitId) {
        this.state = state;
        this.getCommitId = getCommitId;
    }

    @Override
    public Iterator<Long> iterator() {
        // The last object number is read once per iterator; objects added later are not visited.
        long lastObjectNumber = state.getLastObjectNumber();
        return new Iterator<>() {
            private long objectNumber = 0;

            @Override
            public boolean hasNext() {
                // With a last object number of -1 the iteration is empty; with 2 it visits objects
                // 0, 1 and 2.
                return objectNumber <= lastObjectNumber;
            }

            @Override
            public Long next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Post-increment hands over the current object number and moves to the next.
                return getCommitId.apply(state.getObjectEntry(objectNumber++));
            }
        };
    }
}
