package com.peldavik.metadata;

import com.peldavik.proto.MRCDATAMODEL;

/**
 * The metadata of one file of a volume.
 */
public class FileMetadata {

    /**
     * All fields are final; a change means putting a new object into the store.
     */
    private final FileType fileType;
    private final String name;
    private final long size;
    private final long userId;
    private final long groupId;
    private final MRCDATAMODEL.FileLayout fileLayout;
    private final MRCDATAMODEL.FileErrorDetails errorDetails;

    /**
     * @param fileLayout where the file's data is, or null when the file has none
     * @param errorDetails the errors found in the file, or null when it has none
     */
    public FileMetadata(FileType fileType, String name, long size, long userId, long groupId,
                        MRCDATAMODEL.FileLayout fileLayout, MRCDATAMODEL.FileErrorDetails errorDetails) {
        this.fileType = fileType;
        this.name = name;
        this.size = size;
        this.userId = userId;
        this.groupId = groupId;
        // A null layout stays null; readers check for it before walking segments.
        this.fileLayout = fileLayout;
        this.errorDetails = errorDetails;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getUserId() {
        return userId;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * @return the file's layout, or null when it has none.
     */
    public MRCDATAMODEL.FileLayout getFileLayout() {
        return fileLayout;
    }

    /**
     * @return the file's error details, or null when it has none.
     */
    public MRCDATAMODEL.FileErrorDetails getErrorDetails() {
        return errorDetails;
    }
}
