package com.peldavik.data.io;

/**
 * The data of a write: bytes, or a sparse range of zeros of a length.
 */
public class ObjectData {

    private final int length;
    private final boolean sparse;

    /**
     * length is the byte count the write covers, also for a sparse range of zeros.
     */
    public ObjectData(int length, boolean sparse) {
        this.length = length;
        this.sparse = sparse;
    }

    public int getLength() {
        return length;
    }

    public boolean isSparse() {
        return sparse;
    }
}
