/*
 * Collects one entity value (a ByteString) and its nested usage counters, then builds an
 * EntityUsage message from them. Presence is tracked in bitField0_, one bit per field; setters and
 * clearers update it and buildPartial copies it into the message. Usage is held as a nested Usage
 * builder, created lazily by getUsageBuilder or replaced by setUsage, and built into a new Usage
 * on every build. mergeFrom overwrites the entity and merges usage counter by counter, while the
 * parser and reflection reach these fields through the accessor table that MRCMANAGEMENT sets up.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import java.util.Objects;

/**
 * Builder of EntityUsage. Unset fields keep their defaults and stay absent from the built message.
 */
public final class MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder extends GeneratedMessageV3.Builder<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> {
    /**
     * Bit 0x1 marks entity as present and 0x2 marks usage; once its bit is raised a field counts
     * as present even if it holds its default value.
     */
    private int bitField0_;
    private ByteString entity_ = ByteString.EMPTY;
    /**
     * Null means no usage has been touched, and getUsage then answers with the Usage default
     * instance; clear, clearUsage and setUsage drop the current nested builder, so a caller still
     * holding it edits a detached builder.
     */
    private MRCMANAGEMENT$VolumeUsage$Usage$Builder usage_;

    MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder() {
    }

    /**
     * The parent is not kept, as BuilderParent is not accessible from a top-level class. A parent
     * builder that hands out this builder builds it again whenever the parent builds.
     */
    MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder(Object parent) {
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // The camel-case names listed in MRCMANAGEMENT are resolved here to the has/get/set/clear
        // methods of this builder and its message, so renaming one of them breaks reflective
        // access and the descriptor-driven parsing that goes through it.
        return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_EntityUsage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MRCMANAGEMENT$VolumeUsage$EntityUsage.class, MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder.class);
    }

    @Override
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder clear() {
        // super.clear discards unknown fields gathered by earlier merges; the lines after it
        // return every field and the mask to the state of a new builder.
        super.clear();
        bitField0_ = 0;
        entity_ = ByteString.EMPTY;
        usage_ = null;
        return this;
    }

    @Override
    public MRCMANAGEMENT$VolumeUsage$EntityUsage getDefaultInstanceForType() {
        return MRCMANAGEMENT$VolumeUsage$EntityUsage.getDefaultInstance();
    }

    /**
     * The message has no required fields, so a partial build is complete.
     */
    @Override
    public MRCMANAGEMENT$VolumeUsage$EntityUsage build() {
        return buildPartial();
    }

    @Override
    public MRCMANAGEMENT$VolumeUsage$EntityUsage buildPartial() {
        MRCMANAGEMENT$VolumeUsage$EntityUsage result = new MRCMANAGEMENT$VolumeUsage$EntityUsage(this);
        // The mask goes over unchanged, so the message reports entity and usage as present exactly
        // when bits 0x1 and 0x2 are set here.
        result.bitField0_ = bitField0_;
        result.entity_ = entity_;
        // Building the nested builder yields a new Usage, so later edits through getUsageBuilder
        // do not reach messages already built.
        result.usage_ = usage_ == null ? null : usage_.build();
        onBuilt();
        return result;
    }

    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder mergeFrom(MRCMANAGEMENT$VolumeUsage$EntityUsage other) {
        // Only the shared default instance returns early, by identity; an equal but distinct empty
        // message goes on and still merges its unknown fields.
        if (other == MRCMANAGEMENT$VolumeUsage$EntityUsage.getDefaultInstance()) {
            return this;
        }
        if (other.hasEntity()) {
            setEntity(other.getEntity());
        }
        if (other.hasUsage()) {
            // Usage merges per counter rather than replacing: with fileCount 5 and errorCount 2
            // here and only fileCount 3 in other, the result has fileCount 3 and errorCount 2.
            getUsageBuilder().mergeFrom(other.getUsage());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    public boolean hasEntity() { return (bitField0_ & 0x00000001) != 0; }
    public ByteString getEntity() { return entity_; }
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder setEntity(ByteString value) {
        // A null value throws NullPointerException before anything changes; an empty ByteString is
        // accepted and still marks the entity present.
        entity_ = Objects.requireNonNull(value);
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder clearEntity() {
        entity_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public boolean hasUsage() { return (bitField0_ & 0x00000002) != 0; }
    /**
     * While a nested builder exists, each call builds a new Usage from it; the result is never
     * null.
     */
    public MRCMANAGEMENT$VolumeUsage$Usage getUsage() { return usage_ == null ? MRCMANAGEMENT$VolumeUsage$Usage.getDefaultInstance() : usage_.build(); }
    public MRCMANAGEMENT$VolumeUsage$Usage$Builder getUsageBuilder() {
        if (usage_ == null) {
            usage_ = MRCMANAGEMENT$VolumeUsage$Usage.newBuilder();
        }
        // The bit is raised even if the caller then sets no counter, so the built message has
        // usage present with every counter at zero.
        bitField0_ |= 0x00000002;
        onChanged();
        return usage_;
    }
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder setUsage(MRCMANAGEMENT$VolumeUsage$Usage value) {
        // A null value throws NullPointerException here before the mask changes; later edits
        // through getUsageBuilder start from value's present counters.
        usage_ = value.toBuilder();
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }
    /**
     * The passed builder is built first, so edits made to it afterwards are not seen here.
     */
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder setUsage(MRCMANAGEMENT$VolumeUsage$Usage$Builder builderForValue) { return setUsage(builderForValue.build()); }
    public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder clearUsage() {
        usage_ = null;
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }
}
