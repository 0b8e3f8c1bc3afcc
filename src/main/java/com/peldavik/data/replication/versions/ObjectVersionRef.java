package com.peldavik.data.replication.versions;

/**
 * A version of one object of a file.
 */
public record ObjectVersionRef(long objectNumber, long objectVersion) {
}
