/*
 * Builds the descriptor of a protobuf schema once, at class load, from its serialized form, and
 * derives from it the descriptors and field accessor tables of Usage, VolumeUsage and the nested
 * EntityUsage. VolumeUsage, the message defined here, holds a total Usage, two long values and six
 * repeated EntityUsage lists. Its Builder keeps one nested builder per singular message field and
 * one per list element, and turns them into messages when built or read. Presence of the three
 * singular fields lives in a bit mask that is copied from builder to message. PARSER feeds a fresh
 * builder from the input stream and builds whatever it has read, even on error.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Descriptors of accountingdatamodel.proto (package peldavik.pbrpc.db), the registry's stored usage
 * records.
 */
public final class ACCOUNTINGDATAMODEL {
    /**
     * No instances are made; the class only carries static descriptor state.
     */
    private ACCOUNTINGDATAMODEL() {
    }

    /**
     * Each of these is set once in the static block below; the message and builder classes read
     * them to bind their field access by descriptor.
     */
    static final Descriptors.Descriptor internal_static_peldavik_pbrpc_db_Usage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_pbrpc_db_Usage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_pbrpc_db_VolumeUsage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_pbrpc_db_VolumeUsage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_fieldAccessorTable;

    /**
     * Calling any static member starts class initialization, so the static block has always
     * finished before this returns.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of accountingdatamodel.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\031accountingdatamodel.proto\022\021peldavik.pb" +
          "rpc.db\"\325\002\n\005Usage\022\022\n\nfile_count\030\001 \001(\003\022\023\n\013" +
          "error_count\030\002 \001(\003\022\027\n\017directory_count\030\003 \001" +
          "(\003\022\033\n\023special_files_count\030\004 \001(\003\022)\n!delet" +
          "e_after_retention_file_count\030\005 \001(\003\022\025\n\rlo" +
          "gical_bytes\030\006 \001(\003\022\032\n\022hdd_physical_bytes\030" +
          "\007 \001(\003\022\033\n\023hdd_allocated_bytes\030\010 \001(\003\022\032\n\022ss" +
          "d_physical_bytes\030\t \001(\003\022\033\n\023ssd_allocated_" +
          "bytes\030\n \001(\003\022\033\n\023nvme_physical_bytes\030\013 \001(\003" +
          "\022\034\n\024nvme_allocated_bytes\030\014 \001(\003\"\360\004\n\013Volum" +
          "eUsage\022-\n\013total_usage\030\001 \001(\0132\030.peldavik.p" +
          "brpc.db.Usage\022 \n\030last_update_timestamp_m" +
          "s\030\002 \001(\003\022$\n\034catch_up_required_file_count\030" +
          "\003 \001(\003\022>\n\nuser_usage\030\004 \003(\0132*.peldavik.pbr" +
          "pc.db.VolumeUsage.EntityUsage\022?\n\013group_u" +
          "sage\030\005 \003(\0132*.peldavik.pbrpc.db.VolumeUsa" +
          "ge.EntityUsage\022@\n\014device_usage\030\006 \003(\0132*.p" +
          "eldavik.pbrpc.db.VolumeUsage.EntityUsage" +
          "\022H\n\024failure_domain_usage\030\007 \003(\0132*.peldavi" +
          "k.pbrpc.db.VolumeUsage.EntityUsage\022I\n\025vo" +
          "lume_snapshot_usage\030\010 \003(\0132*.peldavik.pbr" +
          "pc.db.VolumeUsage.EntityUsage\022J\n\026externa" +
          "l_storage_usage\030\t \003(\0132*.peldavik.pbrpc.d" +
          "b.VolumeUsage.EntityUsage\032F\n\013EntityUsage" +
          "\022\016\n\006entity\030\001 \001(\014\022\'\n\005usage\030\002 \001(\0132\030.peldav" +
          "ik.pbrpc.db.UsageB)\n\022com.peldavik.protoB" +
          "\023ACCOUNTINGDATAMODEL"
        };
        // The empty dependency array means the schema imports no other file, so every type it
        // references is defined in it. An exception here surfaces as ExceptionInInitializerError
        // and leaves the class unusable.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // Message types are indexed in declaration order, so index 0 is Usage and index 1 is
        // VolumeUsage; reordering the schema shifts these indexes.
        internal_static_peldavik_pbrpc_db_Usage_descriptor = getDescriptor().getMessageTypes().get(0);
        // Accessor names are camel-case field names matched to the descriptor's fields by
        // position, so this order must follow the field order.
        internal_static_peldavik_pbrpc_db_Usage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_pbrpc_db_Usage_descriptor, new String[] {"FileCount", "ErrorCount", "DirectoryCount", "SpecialFilesCount", "DeleteAfterRetentionFileCount", "LogicalBytes", "HddPhysicalBytes", "HddAllocatedBytes", "SsdPhysicalBytes", "SsdAllocatedBytes", "NvmePhysicalBytes", "NvmeAllocatedBytes"});
        internal_static_peldavik_pbrpc_db_VolumeUsage_descriptor = getDescriptor().getMessageTypes().get(1);
        // Nine names for VolumeUsage: the three singular fields come first, then the six lists, in
        // the same order as the message's members.
        internal_static_peldavik_pbrpc_db_VolumeUsage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_pbrpc_db_VolumeUsage_descriptor, new String[] {"TotalUsage", "LastUpdateTimestampMs", "CatchUpRequiredFileCount", "UserUsage", "GroupUsage", "DeviceUsage", "FailureDomainUsage", "VolumeSnapshotUsage", "ExternalStorageUsage"});
        // EntityUsage is looked up among VolumeUsage's nested types, not among the file's
        // top-level types, so this must run after the VolumeUsage descriptor is set.
        internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_descriptor = internal_static_peldavik_pbrpc_db_VolumeUsage_descriptor.getNestedTypes().get(0);
        // Two names, for the entity field and then the usage field.
        internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_pbrpc_db_VolumeUsage_EntityUsage_descriptor, new String[] {"Entity", "Usage"});
    }

    /**
     * The usage of one volume as the registry database stores it (peldavik.pbrpc.db.VolumeUsage):
     * the total and one EntityUsage per user, group, device, failure domain, snapshot and external
     * storage.
     */
    public static final class VolumeUsage extends GeneratedMessageV3 {
        private static final long serialVersionUID = 0L;

        /**
         * Used by the builder's buildPartial, which then assigns the package-private fields
         * directly.
         */
        VolumeUsage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Only DEFAULT_INSTANCE is made this way, so it has no bits set, empty lists and a null
         * total usage.
         */
        private VolumeUsage() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared table to this class and its Builder and returns that same table.
            return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(VolumeUsage.class, Builder.class);
        }

        /**
         * Presence bits: 0x1 for totalUsage, 0x2 for lastUpdateTimestampMs and 0x4 for
         * catchUpRequiredFileCount. Repeated fields have no bit, and an empty list means none. For
         * example, a message built after only setTotalUsage and setCatchUpRequiredFileCount holds
         * 0x5, so hasLastUpdateTimestampMs is false and its getter returns 0.
         */
        int bitField0_;

        /**
         * Null when unset, as in the default instance; the getter below turns null into the
         * default Usage.
         */
        ACCOUNTINGDATAMODEL$Usage totalUsage_;
        public boolean hasTotalUsage() { return (bitField0_ & 0x00000001) != 0; }
        public ACCOUNTINGDATAMODEL$Usage getTotalUsage() { return totalUsage_ == null ? ACCOUNTINGDATAMODEL$Usage.getDefaultInstance() : totalUsage_; }

        long lastUpdateTimestampMs_;
        public boolean hasLastUpdateTimestampMs() { return (bitField0_ & 0x00000002) != 0; }
        /**
         * Returns 0 when unset; use hasLastUpdateTimestampMs to tell an unset value from a stored
         * 0.
         */
        public long getLastUpdateTimestampMs() { return lastUpdateTimestampMs_; }

        long catchUpRequiredFileCount_;
        public boolean hasCatchUpRequiredFileCount() { return (bitField0_ & 0x00000004) != 0; }
        public long getCatchUpRequiredFileCount() { return catchUpRequiredFileCount_; }

        /**
         * Starts as the shared empty list. A built message instead holds the unmodifiable list
         * made by its builder, and the getters return that list itself, so callers cannot change
         * it.
         */
        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> userUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getUserUsageList() { return userUsage_; }
        public int getUserUsageCount() { return userUsage_.size(); }
        /**
         * An index outside 0 to count minus one throws IndexOutOfBoundsException from the list.
         */
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getUserUsage(int index) { return userUsage_.get(index); }

        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> groupUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getGroupUsageList() { return groupUsage_; }
        public int getGroupUsageCount() { return groupUsage_.size(); }
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getGroupUsage(int index) { return groupUsage_.get(index); }

        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> deviceUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getDeviceUsageList() { return deviceUsage_; }
        public int getDeviceUsageCount() { return deviceUsage_.size(); }
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getDeviceUsage(int index) { return deviceUsage_.get(index); }

        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> failureDomainUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getFailureDomainUsageList() { return failureDomainUsage_; }
        public int getFailureDomainUsageCount() { return failureDomainUsage_.size(); }
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getFailureDomainUsage(int index) { return failureDomainUsage_.get(index); }

        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> volumeSnapshotUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getVolumeSnapshotUsageList() { return volumeSnapshotUsage_; }
        public int getVolumeSnapshotUsageCount() { return volumeSnapshotUsage_.size(); }
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getVolumeSnapshotUsage(int index) { return volumeSnapshotUsage_.get(index); }

        List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> externalStorageUsage_ = Collections.emptyList();
        public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getExternalStorageUsageList() { return externalStorageUsage_; }
        public int getExternalStorageUsageCount() { return externalStorageUsage_.size(); }
        public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getExternalStorageUsage(int index) { return externalStorageUsage_.get(index); }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // DEFAULT_INSTANCE takes the first branch of toBuilder, so a new builder starts empty
            // without any merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            // For any other message, the new builder copies the set scalars, merges the total
            // usage into a nested builder and appends every list element; the default instance is
            // skipped because mergeFrom would ignore it anyway.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // The parent is handed to the base builder, which uses it to pass onChanged
            // notifications upward.
            return new Builder(parent);
        }

        /**
         * A single shared instance; the identity checks in toBuilder and mergeFrom depend on every
         * default reference pointing to this object.
         */
        private static final VolumeUsage DEFAULT_INSTANCE = new VolumeUsage();

        public static VolumeUsage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VolumeUsage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the builder, which reads the fields by their descriptors.
         */
        public static final Parser<VolumeUsage> PARSER = new AbstractParser<VolumeUsage>() {
            @Override
            public VolumeUsage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A fresh builder is made for each call, so parses share no builder state.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels on the exception, so a caller can inspect
                    // the fields read before the failure.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Other I/O errors are wrapped, so callers only ever see
                    // InvalidProtocolBufferException, with the same partial message attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial and build give the same result here, because build only delegates
                // to buildPartial.
                return builder.buildPartial();
            }
        };

        public static Parser<VolumeUsage> parser() {
            return PARSER;
        }

        @Override
        public Parser<VolumeUsage> getParserForType() {
            return PARSER;
        }

        /**
         * Builder of VolumeUsage. Unset fields keep their defaults and stay absent from the built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            /**
             * Same bit layout as the message's bitField0_; buildPartial copies it over unchanged.
             */
            private int bitField0_;
            /**
             * Null exactly when bit 0x1 is clear; setTotalUsage, getTotalUsageBuilder,
             * clearTotalUsage and clear keep the two in step.
             */
            private ACCOUNTINGDATAMODEL$Usage$Builder totalUsage_;
            private long lastUpdateTimestampMs_ = 0L;
            private long catchUpRequiredFileCount_ = 0L;
            /**
             * One element builder per entry, in insertion order. The lists are final, so clear
             * empties them in place instead of replacing them.
             */
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> userUsage_ = new ArrayList<>();
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> groupUsage_ = new ArrayList<>();
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> deviceUsage_ = new ArrayList<>();
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> failureDomainUsage_ = new ArrayList<>();
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> volumeSnapshotUsage_ = new ArrayList<>();
            private final List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder> externalStorageUsage_ = new ArrayList<>();

            Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // The same table the message uses, bound to the same pair of classes.
                return ACCOUNTINGDATAMODEL.internal_static_peldavik_pbrpc_db_VolumeUsage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(VolumeUsage.class, VolumeUsage.Builder.class);
            }

            @Override
            public Builder clear() {
                // Puts every field back to its state in a newly made builder, including emptying
                // all six lists.
                super.clear();
                bitField0_ = 0;
                totalUsage_ = null;
                lastUpdateTimestampMs_ = 0L;
                catchUpRequiredFileCount_ = 0L;
                userUsage_.clear();
                groupUsage_.clear();
                deviceUsage_.clear();
                failureDomainUsage_.clear();
                volumeSnapshotUsage_.clear();
                externalStorageUsage_.clear();
                return this;
            }

            @Override
            public VolumeUsage getDefaultInstanceForType() {
                return VolumeUsage.getDefaultInstance();
            }

            /**
             * The message has no required fields, so a partial build is complete.
             */
            @Override
            public VolumeUsage build() {
                return buildPartial();
            }

            @Override
            public VolumeUsage buildPartial() {
                // Each repeated field gets a new unmodifiable list of freshly built elements, so
                // later add, set or clear calls on this builder do not change a message that is
                // already built. Every element is built on each call, so the cost grows with the
                // total number of entries.
                VolumeUsage result = new VolumeUsage(this);
                result.bitField0_ = bitField0_;
                // An unset total usage stays null in the message, and the message's getter reports
                // it as the default Usage.
                result.totalUsage_ = totalUsage_ == null ? null : totalUsage_.build();
                result.lastUpdateTimestampMs_ = lastUpdateTimestampMs_;
                result.catchUpRequiredFileCount_ = catchUpRequiredFileCount_;
                result.userUsage_ = getUserUsageList();
                result.groupUsage_ = getGroupUsageList();
                result.deviceUsage_ = getDeviceUsageList();
                result.failureDomainUsage_ = getFailureDomainUsageList();
                result.volumeSnapshotUsage_ = getVolumeSnapshotUsageList();
                result.externalStorageUsage_ = getExternalStorageUsageList();
                onBuilt();
                return result;
            }

            /**
             * Scalars set in other overwrite this builder's values, the total usage is merged
             * field by field, and repeated entries are appended without deduplication. For
             * example, a builder with two user entries merged with a message holding three ends up
             * with five; merging the same message twice doubles its entries.
             */
            public Builder mergeFrom(VolumeUsage other) {
                if (other == VolumeUsage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTotalUsage()) {
                    getTotalUsageBuilder().mergeFrom(other.getTotalUsage());
                }
                if (other.hasLastUpdateTimestampMs()) {
                    setLastUpdateTimestampMs(other.getLastUpdateTimestampMs());
                }
                if (other.hasCatchUpRequiredFileCount()) {
                    setCatchUpRequiredFileCount(other.getCatchUpRequiredFileCount());
                }
                // Each element goes through addUserUsage, which stores it as a new element builder
                // made by toBuilder.
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getUserUsageList()) {
                    addUserUsage(value);
                }
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getGroupUsageList()) {
                    addGroupUsage(value);
                }
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getDeviceUsageList()) {
                    addDeviceUsage(value);
                }
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getFailureDomainUsageList()) {
                    addFailureDomainUsage(value);
                }
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getVolumeSnapshotUsageList()) {
                    addVolumeSnapshotUsage(value);
                }
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value : other.getExternalStorageUsageList()) {
                    addExternalStorageUsage(value);
                }
                // Fields this class does not know about are carried along into the builder rather
                // than dropped.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public boolean hasTotalUsage() { return (bitField0_ & 0x00000001) != 0; }
            /**
             * Builds a new Usage from the nested builder on every call; an unset total usage reads
             * as the default instance.
             */
            public ACCOUNTINGDATAMODEL$Usage getTotalUsage() { return totalUsage_ == null ? ACCOUNTINGDATAMODEL$Usage.getDefaultInstance() : totalUsage_.build(); }
            /**
             * Calling this marks the total usage as present even if nothing is set on the returned
             * builder, so a built message then reports hasTotalUsage as true with every Usage
             * field at its default.
             */
            public ACCOUNTINGDATAMODEL$Usage$Builder getTotalUsageBuilder() {
                if (totalUsage_ == null) {
                    totalUsage_ = ACCOUNTINGDATAMODEL$Usage.newBuilder();
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return totalUsage_;
            }
            /**
             * A null value throws NullPointerException at the toBuilder call, before any field
             * changes.
             */
            public Builder setTotalUsage(ACCOUNTINGDATAMODEL$Usage value) {
                totalUsage_ = value.toBuilder();
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * Builds the given builder at call time and stores the result through the other
             * overload.
             */
            public Builder setTotalUsage(ACCOUNTINGDATAMODEL$Usage$Builder builderForValue) { return setTotalUsage(builderForValue.build()); }
            /**
             * Drops the nested builder and the bit together, which keeps the null-when-clear rule.
             */
            public Builder clearTotalUsage() {
                totalUsage_ = null;
                bitField0_ &= ~0x00000001;
                onChanged();
                return this;
            }

            public boolean hasLastUpdateTimestampMs() { return (bitField0_ & 0x00000002) != 0; }
            public long getLastUpdateTimestampMs() { return lastUpdateTimestampMs_; }
            /**
             * Setting 0 still sets bit 0x2: hasLastUpdateTimestampMs becomes true while the getter
             * still returns 0, and only clearLastUpdateTimestampMs makes it false again.
             */
            public Builder setLastUpdateTimestampMs(long value) {
                lastUpdateTimestampMs_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            public Builder clearLastUpdateTimestampMs() {
                lastUpdateTimestampMs_ = 0L;
                bitField0_ &= ~0x00000002;
                onChanged();
                return this;
            }

            public boolean hasCatchUpRequiredFileCount() { return (bitField0_ & 0x00000004) != 0; }
            public long getCatchUpRequiredFileCount() { return catchUpRequiredFileCount_; }
            /**
             * Same presence rule as the timestamp, on bit 0x4.
             */
            public Builder setCatchUpRequiredFileCount(long value) {
                catchUpRequiredFileCount_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }
            public Builder clearCatchUpRequiredFileCount() {
                catchUpRequiredFileCount_ = 0L;
                bitField0_ &= ~0x00000004;
                onChanged();
                return this;
            }

            /**
             * Builds every element on each call and wraps the result with
             * Collections.unmodifiableList, so writing to it throws UnsupportedOperationException;
             * buildPartial uses this same method to fill the message's list.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getUserUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(userUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : userUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getUserUsageCount() { return userUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getUserUsage(int index) { return userUsage_.get(index).build(); }
            /**
             * Returns the live element builder, so edits made through it show up in the next
             * build; onChanged runs first so that a parent builder learns of the pending change.
             */
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getUserUsageBuilder(int index) { onChanged(); return userUsage_.get(index); }
            /**
             * The index must already exist, because ArrayList.set throws IndexOutOfBoundsException
             * otherwise; this never grows the list.
             */
            public Builder setUserUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                userUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            /**
             * Appends at the end, and the order is kept through build and getUserUsage.
             */
            public Builder addUserUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                userUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addUserUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addUserUsage(builderForValue.build()); }
            /**
             * Only this list is emptied; it has no presence bit to reset.
             */
            public Builder clearUserUsage() {
                userUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * Same as the user list, for group entries: a new unmodifiable list of built elements
             * on each call.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getGroupUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(groupUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : groupUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getGroupUsageCount() { return groupUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getGroupUsage(int index) { return groupUsage_.get(index).build(); }
            /**
             * Returns the live element builder at index, as for users.
             */
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getGroupUsageBuilder(int index) { onChanged(); return groupUsage_.get(index); }
            public Builder setGroupUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                groupUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            /**
             * A null value throws NullPointerException at toBuilder and leaves the list unchanged.
             */
            public Builder addGroupUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                groupUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addGroupUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addGroupUsage(builderForValue.build()); }
            public Builder clearGroupUsage() {
                groupUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * Device entries follow the user-list rules: each element is built per call and the
             * result is unmodifiable.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getDeviceUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(deviceUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : deviceUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getDeviceUsageCount() { return deviceUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getDeviceUsage(int index) { return deviceUsage_.get(index).build(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getDeviceUsageBuilder(int index) { onChanged(); return deviceUsage_.get(index); }
            public Builder setDeviceUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                deviceUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addDeviceUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                deviceUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addDeviceUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addDeviceUsage(builderForValue.build()); }
            public Builder clearDeviceUsage() {
                deviceUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * Failure-domain entries are rebuilt the same way on each call.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getFailureDomainUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(failureDomainUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : failureDomainUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getFailureDomainUsageCount() { return failureDomainUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getFailureDomainUsage(int index) { return failureDomainUsage_.get(index).build(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getFailureDomainUsageBuilder(int index) { onChanged(); return failureDomainUsage_.get(index); }
            public Builder setFailureDomainUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                failureDomainUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addFailureDomainUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                failureDomainUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addFailureDomainUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addFailureDomainUsage(builderForValue.build()); }
            public Builder clearFailureDomainUsage() {
                failureDomainUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * Snapshot entries are rebuilt the same way on each call, and their order matches the
             * order in which they were added.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getVolumeSnapshotUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(volumeSnapshotUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : volumeSnapshotUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getVolumeSnapshotUsageCount() { return volumeSnapshotUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getVolumeSnapshotUsage(int index) { return volumeSnapshotUsage_.get(index).build(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getVolumeSnapshotUsageBuilder(int index) { onChanged(); return volumeSnapshotUsage_.get(index); }
            public Builder setVolumeSnapshotUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                volumeSnapshotUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addVolumeSnapshotUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                volumeSnapshotUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addVolumeSnapshotUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addVolumeSnapshotUsage(builderForValue.build()); }
            public Builder clearVolumeSnapshotUsage() {
                volumeSnapshotUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * External-storage entries are rebuilt the same way, so buildPartial's sixth list also
             * comes from here.
             */
            public List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> getExternalStorageUsageList() {
                List<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> values = new ArrayList<>(externalStorageUsage_.size());
                for (ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builder : externalStorageUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getExternalStorageUsageCount() { return externalStorageUsage_.size(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage getExternalStorageUsage(int index) { return externalStorageUsage_.get(index).build(); }
            public ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder getExternalStorageUsageBuilder(int index) { onChanged(); return externalStorageUsage_.get(index); }
            public Builder setExternalStorageUsage(int index, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                externalStorageUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            /**
             * Like the other lists, this one keeps duplicates, since nothing here compares entity
             * values.
             */
            public Builder addExternalStorageUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage value) {
                externalStorageUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addExternalStorageUsage(ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder builderForValue) { return addExternalStorageUsage(builderForValue.build()); }
            public Builder clearExternalStorageUsage() {
                externalStorageUsage_.clear();
                onChanged();
                return this;
            }
        }
    }
}
