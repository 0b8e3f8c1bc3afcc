package com.peldavik.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Builder of FileErrorDetailsIndexValue. Unset fields keep their defaults and stay absent from the built message.
 */
public final class MRCDATAMODEL$FileErrorDetailsIndexValue$Builder extends GeneratedMessageV3.Builder<MRCDATAMODEL$FileErrorDetailsIndexValue$Builder> {
    /**
     * Bit 0x01 records whether dummyField was set.
     */
    private int bitField0_;
    private boolean dummyField_ = false;

    MRCDATAMODEL$FileErrorDetailsIndexValue$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    MRCDATAMODEL$FileErrorDetailsIndexValue$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MRCDATAMODEL$FileErrorDetailsIndexValue.class, MRCDATAMODEL$FileErrorDetailsIndexValue$Builder.class);
    }

    @Override
    public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder clear() {
        super.clear();
        bitField0_ = 0;
        // The bit is reset along with the value, so hasDummyField becomes false.
        dummyField_ = false;
        return this;
    }

    @Override
    public MRCDATAMODEL$FileErrorDetailsIndexValue getDefaultInstanceForType() {
        return MRCDATAMODEL$FileErrorDetailsIndexValue.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public MRCDATAMODEL$FileErrorDetailsIndexValue build() {
        return buildPartial();
    }

    @Override
    public MRCDATAMODEL$FileErrorDetailsIndexValue buildPartial() {
        MRCDATAMODEL$FileErrorDetailsIndexValue result = new MRCDATAMODEL$FileErrorDetailsIndexValue(this);
        // Copying the bit lets the built message report the same presence as the builder.
        result.bitField0_ = bitField0_;
        result.dummyField_ = dummyField_;
        onBuilt();
        return result;
    }

    public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder mergeFrom(MRCDATAMODEL$FileErrorDetailsIndexValue other) {
        // Merging the shared default instance changes nothing, so the method returns before
        // onChanged.
        if (other == MRCDATAMODEL$FileErrorDetailsIndexValue.getDefaultInstance()) {
            return this;
        }
        // Presence, not the value, decides the copy: a false that the other message set explicitly
        // still sets the bit here.
        if (other.hasDummyField()) {
            setDummyField(other.getDummyField());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    public boolean hasDummyField() { return (bitField0_ & 0x00000001) != 0; }
    public boolean getDummyField() { return dummyField_; }
    public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder setDummyField(boolean value) {
        // Even false marks the field present here; only clearDummyField removes the bit.
        dummyField_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public MRCDATAMODEL$FileErrorDetailsIndexValue$Builder clearDummyField() {
        dummyField_ = false;
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }
}
