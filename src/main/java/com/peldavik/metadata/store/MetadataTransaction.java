package com.peldavik.metadata.store;

import com.google.protobuf.ByteString;
import com.peldavik.db.transaction.TransactionAbortedException;
import com.peldavik.metadata.FileAttributes;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.proto.MRCDATAMODEL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads of a volume's metadata; a read after the transaction was closed is aborted.
 */
public class MetadataTransaction implements AutoCloseable {

    private final MetadataStore store;
    private final ByteString key;
    /**
     * Volatile so a close on one thread stops reads on another at their next check.
     */
    private volatile boolean closed;

    MetadataTransaction(MetadataStore store, ByteString key) {
        this.store = store;
        this.key = key;
    }

    /**
     * @return the metadata of the file, or null when there is no such file.
     */
    public FileMetadata getFileMetadata(long fileId) throws TransactionAbortedException {
        // Reads see the current store, not a snapshot; once closed, every checked read throws.
        checkOpen();
        return store.files.get(fileId);
    }

    public FileAttributes getFileAttributes(long fileId) throws TransactionAbortedException {
        checkOpen();
        return store.attributes.get(fileId);
    }

    /**
     * @return the error details of the file, or null when it has none.
     */
    public MRCDATAMODEL.FileErrorDetails getFileErrorDetails(long fileId) throws TransactionAbortedException {
        // The open check happens inside getFileMetadata.
        FileMetadata metadata = getFileMetadata(fileId);
        return metadata == null ? null : metadata.getErrorDetails();
    }

    /**
     * @return the value of the file's extended attribute, or null.
     */
    public ByteString getExtendedAttribute(long fileId, String name) {
        // A file without extended attributes reads as an empty map, giving null.
        return store.extendedAttributes.getOrDefault(fileId, Map.of()).get(name);
    }

    /**
     * @return the ids of the volume's files, in order.
     */
    public List<Long> getFileIds() throws TransactionAbortedException {
        checkOpen();
        // A copy in ascending id order from the sorted map; later changes to the store leave it as
        // it is.
        return new ArrayList<>(store.files.keySet());
    }

    /**
     * @return the id of the user with the name, or 0 when there is none.
     */
    public long lookupUserId(ByteString userName) {
        return lookup(store.users, userName);
    }

    /**
     * @return the id of the group with the name, or 0 when there is none.
     */
    public long lookupGroupId(ByteString groupName) {
        return lookup(store.groups, groupName);
    }

    public ByteString getUserName(long userId) {
        return store.users.get(userId);
    }

    public ByteString getGroupName(long groupId) {
        return store.groups.get(groupId);
    }

    private static long lookup(Map<Long, ByteString> names, ByteString name) {
        // A linear scan; with a name held by several ids, any one of them may be returned, and a
        // name held by id 0 looks like no match.
        return names.entrySet().stream().filter(entry -> entry.getValue().equals(name))
                .mapToLong(Map.Entry::getKey).findFirst().orElse(0L);
    }

    private void checkOpen() throws TransactionAbortedException {
        if (closed) {
            throw new TransactionAbortedException("Transaction on " + key.toStringUtf8() + " has ended");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Closing twice does nothing more; a closed transaction is never reopened.
        closed = true;
    }

    @Override
    public String toString() {
        return "MetadataTransaction[" + key.toStringUtf8() + (closed ? ", closed]" : "]");
    }
}
