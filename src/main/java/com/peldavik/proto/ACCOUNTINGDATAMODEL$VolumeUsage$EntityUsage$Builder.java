/*
 * Collects the two fields of one EntityUsage, a byte-string entity and a nested Usage, and turns
 * them into a message on build. Presence is tracked in bitField0_, with bit 0x1 for entity and 0x2
 * for usage, and the bits are copied into the message unchanged, so a field set to its default
 * value still counts as present. The nested usage is held as a Usage builder that buildPartial
 * builds at that moment. mergeFrom replaces entity but merges usage field by field.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import java.util.Objects;

/**
 * Builder of EntityUsage. Unset fields keep their defaults and stay absent from the built message.
 */
public final class ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder extends GeneratedMessageV3.Builder<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> {
    private int bitField0_;
    private ByteString entity_ = ByteString.EMPTY;
    /**
     * Null exactly when bit 0x2 is clear: every path that sets the bit also creates this builder,
     * and every path that clears one also clears the other.
     */
    private ACCOUNTINGDATAMODEL$Usage$Builder usage_;

    ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared table to this builder and its message
        // class, and descriptor-driven field access goes through that table.
        return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.class, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder.class);
    }

    @Override
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder clear() {
        super.clear();
        bitField0_ = 0;
        entity_ = ByteString.EMPTY;
        usage_ = null;
        return this;
    }

    @Override
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getDefaultInstanceForType() {
        return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage build() {
        return buildPartial();
    }

    @Override
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage buildPartial() {
        ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage result = new ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage(this);
        // Bits go over unchanged. For example, after setEntity and getUsageBuilder the result
        // holds 0x3 and reports both fields as present.
        result.bitField0_ = bitField0_;
        result.entity_ = entity_;
        result.usage_ = usage_ == null ? null : usage_.build();
        onBuilt();
        return result;
    }

    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder mergeFrom(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage other) {
        // Identity check against the shared default instance, which has no fields set, so merging
        // it would change nothing; onChanged is skipped as well.
        if (other == ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.getDefaultInstance()) {
            return this;
        }
        if (other.hasEntity()) {
            setEntity(other.getEntity());
        }
        if (other.hasUsage()) {
            // Merges into any existing nested builder instead of replacing it, so usage fields
            // that are unset in other keep their current values.
            getUsageBuilder().mergeFrom(other.getUsage());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    public boolean hasEntity() { return (bitField0_ & 0x00000001) != 0; }
    public ByteString getEntity() { return entity_; }
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder setEntity(ByteString value) {
        // A null value throws NullPointerException before any state changes.
        entity_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder clearEntity() {
        entity_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public boolean hasUsage() { return (bitField0_ & 0x00000002) != 0; }
    /**
     * Builds a fresh Usage on each call; an unset usage reads as the default instance, never as
     * null.
     */
    public ACCOUNTINGDATAMODEL$Usage getUsage() { return usage_ == null ? ACCOUNTINGDATAMODEL$Usage.getDefaultInstance() : usage_.build(); }
    /**
     * Calling this alone marks usage as present, so the built message reports hasUsage even if
     * nothing is set on the returned builder.
     */
    public ACCOUNTINGDATAMODEL$Usage$Builder getUsageBuilder() {
        if (usage_ == null) {
            usage_ = ACCOUNTINGDATAMODEL$Usage.newBuilder();
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return usage_;
    }
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder setUsage(ACCOUNTINGDATAMODEL$Usage value) {
        usage_ = value.toBuilder();
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder setUsage(ACCOUNTINGDATAMODEL$Usage$Builder builderForValue) { return setUsage(builderForValue.build()); }
    public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder clearUsage() {
        usage_ = null;
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }
}
