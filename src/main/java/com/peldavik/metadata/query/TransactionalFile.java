/*
 * Binds a file id to an open metadata transaction and loads metadata, attributes and error details
 * from it only on first request, caching each in a field. For regular files, error details come
 * from the loaded metadata, and getErrorDetails loads metadata first for that reason. Any other
 * file falls back to a separate transaction lookup. Each lookup turns a
 * TransactionAbortedException into a failed assertion, or, with assertions off, an
 * internal-server-error ErrorResponseException.
 */
package com.peldavik.metadata.query;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.FileAttributes;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.metadata.FileType;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.db.transaction.TransactionAbortedException;
import com.peldavik.proto.MRCDATAMODEL.FileErrorDetailsOrBuilder;
import com.peldavik.proto.RPC;

import lombok.SneakyThrows;

/** Lazily loads file metadata within a transaction */
class TransactionalFile implements FileHandle {
    final protected MetadataTransaction transaction;
    final protected long fileId;
    protected FileMetadata metadata;
    protected FileAttributes fileAttributes;
    protected FileErrorDetailsOrBuilder errorDetails;

    TransactionalFile(long fileId, MetadataTransaction transaction) {
        assert !transaction.isClosed();
        this.fileId = fileId;
        this.transaction = transaction;
    }

    @Override
    public long getFileId() {
        return fileId;
    }

    /**
     * SneakyThrows lets this method throw ErrorResponseException without declaring it, unlike the
     * other getters.
     */
    @Override
    @SneakyThrows
    public FileMetadata getFileMetadata() {
        if (metadata == null) {
            try {
                // A null result is not cached, so every later call queries the transaction again.
                metadata = transaction.getFileMetadata(fileId);
                if (metadata != null && metadata.getFileType() == FileType.FILE)
                    errorDetails = metadata.getErrorDetails();
            } catch (TransactionAbortedException e) {
                assert false : "Unexpected transaction abort for " + transaction;
                throw new ErrorResponseException(
                        RPC.ErrorType.INTERNAL_SERVER_ERROR,
                        "Unexpected transaction abort");
            }
        }
        return metadata;
    }

    @Override
    public FileAttributes getFileAttributes() throws ErrorResponseException {
        // Only non-null attributes short-circuit, so a null result is fetched again on the next
        // call.
        if (fileAttributes != null)
            return  fileAttributes;

        try {
            fileAttributes = transaction.getFileAttributes(fileId);
        } catch (TransactionAbortedException e) {
            assert false : "Unexpected transaction abort for " + transaction;
            throw new ErrorResponseException(
                    RPC.ErrorType.INTERNAL_SERVER_ERROR,
                    "Unexpected transaction abort");
        }
        return fileAttributes;
    }

    @Override
    public FileErrorDetailsOrBuilder getErrorDetails()
            throws ErrorResponseException {
        // Loading metadata first lets a regular file reuse the details embedded in it and skip the
        // separate getFileErrorDetails lookup.
        if (metadata == null)
            getFileMetadata();

        if (errorDetails != null)
            return errorDetails;

        try {
            errorDetails = transaction.getFileErrorDetails(fileId);
        } catch (TransactionAbortedException e) {
            assert false : "Unexpected transaction abort for " + transaction;
            throw new ErrorResponseException(
                    RPC.ErrorType.INTERNAL_SERVER_ERROR,
                    "Unexpected transaction abort");
        }
        return errorDetails;
    }
}
