package com.peldavik.data.io;

import com.peldavik.proto.FILEDATAMODEL.OnDiskFormat;

/**
 * The layout of a file's data on a device.
 */
public class FileInfo {

    /**
     * Immutable once built.
     */
    private final long objectSizeBytes;
    private final long blockSizeBytes;
    private final OnDiskFormat.Extensions extensions;

    /**
     * Sizes are in bytes. extensions may be null, which stands for the plain format.
     */
    public FileInfo(long objectSizeBytes, long blockSizeBytes, OnDiskFormat.Extensions extensions) {
        this.objectSizeBytes = objectSizeBytes;
        this.blockSizeBytes = blockSizeBytes;
        this.extensions = extensions;
    }

    public long getObjectSizeBytes() {
        return objectSizeBytes;
    }

    public long getBlockSizeBytes() {
        return blockSizeBytes;
    }

    /**
     * @return the extension of the on-disk format, or null for the plain format.
     */
    public OnDiskFormat.Extensions getExtensions() {
        return extensions;
    }
}
