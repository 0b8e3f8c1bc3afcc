/*
 * Holds a file's permission mode and its modification time in milliseconds, and prints the mode in
 * octal.
 */
package com.peldavik.metadata;

/**
 * The POSIX attributes of a file.
 */
public class FileAttributes {

    private final int mode;
    private final long modificationTimeMs;

    public FileAttributes(int mode, long modificationTimeMs) {
        this.mode = mode;
        this.modificationTimeMs = modificationTimeMs;
    }

    @Override
    public String toString() {
        // %o prints a mode of 420 as 644.
        return String.format("mode %o, modified %d", mode, modificationTimeMs);
    }
}
