package com.peldavik.data.io;

/**
 * A write of data into one object of a file, at an offset within the object.
 */
public class WriteRequest {

    private final long objectNumber;
    private final long objectVersion;
    private final long offset;
    private final ObjectData data;

    public WriteRequest(long objectNumber, long objectVersion, long offset, ObjectData data) {
        this.objectNumber = objectNumber;
        this.objectVersion = objectVersion;
        this.offset = offset;
        this.data = data;
    }

    public long getObjectNumber() {
        return objectNumber;
    }

    public long getObjectVersion() {
        return objectVersion;
    }

    /**
     * @return the offset within the object of the last byte written.
     */
    public long getLastOffset() {
        // An empty write gives offset - 1, one before its start, so check isEmpty first. Offset 10
        // with length 4 gives 13.
        return offset + data.getLength() - 1;
    }

    public boolean isEmpty() {
        return data.getLength() == 0;
    }

    public ObjectData getData() {
        return data;
    }
}
