package com.peldavik.metadata;

/**
 * The kinds of file of a volume.
 */
public enum FileType {
    /**
     * A query reports the type by this name, so renaming a constant changes query results.
     */
    FILE,
    DIRECTORY
}
