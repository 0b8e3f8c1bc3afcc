package com.peldavik.metadata.query;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.FileAttributes;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.proto.MRCDATAMODEL.FileErrorDetailsOrBuilder;

/**
 * One file of a volume as a query sees it.
 */
interface FileHandle {

    /**
     * The id needs no read; the other getters read metadata and can fail with an error response.
     */
    long getFileId();

    /**
     * @return the file's metadata, or null when there is no such file.
     */
    FileMetadata getFileMetadata() throws ErrorResponseException;

    FileAttributes getFileAttributes() throws ErrorResponseException;

    /**
     * @return the file's error details, or null when it has none.
     */
    FileErrorDetailsOrBuilder getErrorDetails() throws ErrorResponseException;
}
