/*
 * Maps a query property of a file to a typed value, and each getter returns null when the file is
 * missing or the property does not fit its type. File metadata supplies type, name and size. The
 * transaction turns user and group ids into names and reads extended attributes. getStringValue
 * falls back to getByteStringValue, so user and group names can also be read as strings.
 */
package com.peldavik.metadata.query;

import com.google.protobuf.ByteString;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.MRCQUERYRUNNER.QueryProperty;

import lombok.SneakyThrows;

/**
 * The values of the query properties of a file. A getter answers null when the file has no value
 * of that type for the property.
 */
class QueryContext {

    Boolean getBooleanValue(QueryProperty property, FileHandle file, MetadataTransaction transaction)
            throws ErrorResponseException {
        // A missing file gives null, not false.
        if (property == QueryProperty.FILEMETADATA_HAS_ERRORS && file.getFileMetadata() != null) {
            // Any error details at all count as true, and their contents are not examined.
            return file.getErrorDetails() != null;
        }
        return null;
    }

    /**
     * @param propertyName the name of the extended attribute, for EXTENDED_ATTRIBUTE
     */
    @SneakyThrows
    String getStringValue(QueryProperty property, String propertyName, FileHandle file,
                          MetadataTransaction transaction) {
        FileMetadata metadata = file.getFileMetadata();
        if (metadata == null) {
            return null;
        }
        switch (property) {
            case FILEMETADATA_TYPE:
                return metadata.getFileType().name();
            case FILEMETADATA_NAME:
                return metadata.getName();
            case EXTENDED_ATTRIBUTE:
                // An absent attribute gives null. The stored bytes are decoded as UTF-8.
                ByteString value = transaction.getExtendedAttribute(file.getFileId(), propertyName);
                return value == null ? null : value.toStringUtf8();
            default:
                ByteString bytes = getByteStringValue(property, file, transaction);
                // For FILEMETADATA_USER, a known user id gives its name as text. An unknown id or
                // any other unhandled property gives null.
                return bytes == null ? null : bytes.toStringUtf8();
        }
    }

    /**
     * @return the name of the file's user or group.
     */
    @SneakyThrows
    ByteString getByteStringValue(QueryProperty property, FileHandle file, MetadataTransaction transaction) {
        FileMetadata metadata = file.getFileMetadata();
        if (metadata == null) {
            return null;
        }
        switch (property) {
            case FILEMETADATA_USER:
                // A user id with no stored name gives null.
                return transaction.getUserName(metadata.getUserId());
            case FILEMETADATA_GROUP:
                return transaction.getGroupName(metadata.getGroupId());
            default:
                return null;
        }
    }

    /**
     * Lets the ErrorResponseException of getFileMetadata reach the caller without being declared.
     */
    @SneakyThrows
    Long getLongValue(QueryProperty property, String propertyName, FileHandle file) {
        FileMetadata metadata = file.getFileMetadata();
        // Only FILEMETADATA_SIZE of an existing file gives a value. A missing file gives null, not
        // 0, and propertyName is not read.
        return property == QueryProperty.FILEMETADATA_SIZE && metadata != null ? metadata.getSize() : null;
    }
}
