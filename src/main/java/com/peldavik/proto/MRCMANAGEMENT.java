/*
 * Builds the protocol buffer file descriptor for the usage-report messages once, during class
 * initialization, and exposes the descriptors and reflection accessor tables that VolumeUsage,
 * Usage and EntityUsage and their builders read. It also holds VolumeUsage itself: a message with
 * a nested total Usage, a catch-up file count and six repeated EntityUsage lists, plus its
 * Builder, which keeps the total as a Usage builder and each list entry as an EntityUsage builder
 * until build. Data flows from the parser or the setters into a builder, through buildPartial into
 * built messages, and back through toBuilder and mergeFrom. Any descriptor lookup in these classes
 * first forces the static initializer below to run.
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
 * Descriptors of mrcmanagement.proto (package peldavik.mrc), the usage reports of the metadata
 * service.
 */
public final class MRCMANAGEMENT {
    /**
     * Holds only static state, so it is never instantiated.
     */
    private MRCMANAGEMENT() {
    }

    /**
     * Each of these six fields is assigned once in the static block and is package-private so the
     * message and builder classes in the other files can reach it.
     */
    static final Descriptors.Descriptor internal_static_peldavik_mrc_VolumeUsage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_VolumeUsage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_VolumeUsage_Usage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_VolumeUsage_Usage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_VolumeUsage_EntityUsage_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_VolumeUsage_EntityUsage_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        // Never null once the class is initialized, because the static block assigns descriptor
        // before any caller can reach this method.
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of mrcmanagement.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\023mrcmanagement.proto\022\014peldavik.mrc\"\224\007\n\013" +
          "VolumeUsage\0224\n\013total_usage\030\001 \001(\0132\037.pelda" +
          "vik.mrc.VolumeUsage.Usage\022$\n\034catch_up_re" +
          "quired_file_count\030\002 \001(\003\022B\n\023unlinked_file" +
          "_usage\030\003 \003(\0132%.peldavik.mrc.VolumeUsage." +
          "EntityUsage\0229\n\nuser_usage\030\004 \003(\0132%.peldav" +
          "ik.mrc.VolumeUsage.EntityUsage\022:\n\013group_" +
          "usage\030\005 \003(\0132%.peldavik.mrc.VolumeUsage.E" +
          "ntityUsage\022;\n\014device_usage\030\006 \003(\0132%.pelda" +
          "vik.mrc.VolumeUsage.EntityUsage\022C\n\024failu" +
          "re_domain_usage\030\007 \003(\0132%.peldavik.mrc.Vol" +
          "umeUsage.EntityUsage\022E\n\026external_storage" +
          "_usage\030\010 \003(\0132%.peldavik.mrc.VolumeUsage." +
          "EntityUsage\032\325\002\n\005Usage\022\022\n\nfile_count\030\001 \001(" +
          "\003\022\023\n\013error_count\030\002 \001(\003\022\027\n\017directory_coun" +
          "t\030\003 \001(\003\022\033\n\023special_files_count\030\004 \001(\003\022)\n!" +
          "delete_after_retention_file_count\030\005 \001(\003\022" +
          "\025\n\rlogical_bytes\030\006 \001(\003\022\032\n\022hdd_physical_b" +
          "ytes\030\007 \001(\003\022\033\n\023hdd_allocated_bytes\030\010 \001(\003\022" +
          "\032\n\022ssd_physical_bytes\030\t \001(\003\022\033\n\023ssd_alloc" +
          "ated_bytes\030\n \001(\003\022\033\n\023nvme_physical_bytes\030" +
          "\013 \001(\003\022\034\n\024nvme_allocated_bytes\030\014 \001(\003\032M\n\013E" +
          "ntityUsage\022\016\n\006entity\030\001 \001(\014\022.\n\005usage\030\002 \001(" +
          "\0132\037.peldavik.mrc.VolumeUsage.UsageB#\n\022co" +
          "m.peldavik.protoB\rMRCMANAGEMENT"
        };
        // The empty array states that this file depends on no other descriptor; if the data cannot
        // be turned into a descriptor, class initialization fails and every message class here
        // becomes unusable.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // Index 0 must be the first top-level message in the serialized data; reordering the
        // message types there would bind VolumeUsage to the wrong descriptor.
        internal_static_peldavik_mrc_VolumeUsage_descriptor = getDescriptor().getMessageTypes().get(0);
        // The eight names must follow the descriptor's field order, and each is resolved to
        // accessors by reflection, so "UserUsage" finds getUserUsageList, getUserUsageCount,
        // addUserUsage and the related methods on VolumeUsage and its Builder.
        internal_static_peldavik_mrc_VolumeUsage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_VolumeUsage_descriptor, new String[] {"TotalUsage", "CatchUpRequiredFileCount", "UnlinkedFileUsage", "UserUsage", "GroupUsage", "DeviceUsage", "FailureDomainUsage", "ExternalStorageUsage"});
        // Usage is the first nested type of VolumeUsage and EntityUsage the second; swapping these
        // indexes would pair each accessor table with the other message's fields.
        internal_static_peldavik_mrc_VolumeUsage_Usage_descriptor = internal_static_peldavik_mrc_VolumeUsage_descriptor.getNestedTypes().get(0);
        // The twelve names follow the same order as the bits 0x1 through 0x800 in Usage and its
        // builder.
        internal_static_peldavik_mrc_VolumeUsage_Usage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_VolumeUsage_Usage_descriptor, new String[] {"FileCount", "ErrorCount", "DirectoryCount", "SpecialFilesCount", "DeleteAfterRetentionFileCount", "LogicalBytes", "HddPhysicalBytes", "HddAllocatedBytes", "SsdPhysicalBytes", "SsdAllocatedBytes", "NvmePhysicalBytes", "NvmeAllocatedBytes"});
        internal_static_peldavik_mrc_VolumeUsage_EntityUsage_descriptor = internal_static_peldavik_mrc_VolumeUsage_descriptor.getNestedTypes().get(1);
        // Two names, matching the hasEntity/getEntity and hasUsage/getUsage accessors guarded by
        // bits 0x1 and 0x2.
        internal_static_peldavik_mrc_VolumeUsage_EntityUsage_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_VolumeUsage_EntityUsage_descriptor, new String[] {"Entity", "Usage"});
    }

    /**
     * The usage of one volume as the metadata service reports it (peldavik.mrc.VolumeUsage): the
     * total and one EntityUsage per unlinked file owner, user, group, device, failure domain and
     * external storage.
     */
    public static final class VolumeUsage extends GeneratedMessageV3 {
        private static final long serialVersionUID = 0L;

        /**
         * Only Builder.buildPartial calls this constructor, passing its unknown fields on and then
         * assigning every field directly.
         */
        VolumeUsage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves the total null, the count 0, the mask 0 and all six lists empty; it is used only
         * for DEFAULT_INSTANCE.
         */
        private VolumeUsage() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            // Reading this field forces the static initializer of the enclosing class to run
            // first.
            return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(VolumeUsage.class, Builder.class);
        }

        /**
         * Only the two singular fields have presence bits: 0x1 for totalUsage and 0x2 for
         * catchUpRequiredFileCount. The six lists have none, and an empty list is how absence
         * shows.
         */
        int bitField0_;

        /**
         * Null while the total is absent; callers should go through getTotalUsage, which never
         * returns null.
         */
        MRCMANAGEMENT$VolumeUsage$Usage totalUsage_;
        public boolean hasTotalUsage() { return (bitField0_ & 0x00000001) != 0; }
        public MRCMANAGEMENT$VolumeUsage$Usage getTotalUsage() { return totalUsage_ == null ? MRCMANAGEMENT$VolumeUsage$Usage.getDefaultInstance() : totalUsage_; }

        long catchUpRequiredFileCount_;
        public boolean hasCatchUpRequiredFileCount() { return (bitField0_ & 0x00000002) != 0; }
        public long getCatchUpRequiredFileCount() { return catchUpRequiredFileCount_; }

        /**
         * Starts as the immutable empty list and is replaced by the builder's unmodifiable
         * snapshot on build, so the list handed out by the getter cannot be changed by callers.
         */
        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> unlinkedFileUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getUnlinkedFileUsageList() { return unlinkedFileUsage_; }
        public int getUnlinkedFileUsageCount() { return unlinkedFileUsage_.size(); }
        /**
         * An index outside 0 to getUnlinkedFileUsageCount() - 1 throws IndexOutOfBoundsException
         * from the list.
         */
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getUnlinkedFileUsage(int index) { return unlinkedFileUsage_.get(index); }

        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> userUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getUserUsageList() { return userUsage_; }
        public int getUserUsageCount() { return userUsage_.size(); }
        /**
         * As with every list accessor here, the index is checked by the list itself and
         * out-of-range values throw.
         */
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getUserUsage(int index) { return userUsage_.get(index); }

        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> groupUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getGroupUsageList() { return groupUsage_; }
        public int getGroupUsageCount() { return groupUsage_.size(); }
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getGroupUsage(int index) { return groupUsage_.get(index); }

        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> deviceUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getDeviceUsageList() { return deviceUsage_; }
        public int getDeviceUsageCount() { return deviceUsage_.size(); }
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getDeviceUsage(int index) { return deviceUsage_.get(index); }

        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> failureDomainUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getFailureDomainUsageList() { return failureDomainUsage_; }
        public int getFailureDomainUsageCount() { return failureDomainUsage_.size(); }
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getFailureDomainUsage(int index) { return failureDomainUsage_.get(index); }

        /**
         * externalStorageUsage is the last of the six repeated fields and follows the same pattern
         * as the other five.
         */
        List<MRCMANAGEMENT$VolumeUsage$EntityUsage> externalStorageUsage_ = Collections.emptyList();
        public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getExternalStorageUsageList() { return externalStorageUsage_; }
        public int getExternalStorageUsageCount() { return externalStorageUsage_.size(); }
        public MRCMANAGEMENT$VolumeUsage$EntityUsage getExternalStorageUsage(int index) { return externalStorageUsage_.get(index); }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Starting from the default instance yields an empty Builder through the shortcut in
            // toBuilder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            // A non-default message is copied through mergeFrom, which merges the total, copies
            // the count if present, appends every list entry and merges unknown fields.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // Unlike the Usage and EntityUsage builders, this Builder passes the parent to the
            // superclass, so its change notifications reach that parent.
            return new Builder(parent);
        }

        /**
         * Created during class initialization and shared; mergeFrom relies on its identity to skip
         * empty merges.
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
                // Each parse starts from an empty builder, so repeated fields fill fresh lists
                // rather than appending to earlier results.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The entries read before the failure are attached to the exception as a
                    // partially built VolumeUsage.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Other I/O failures are wrapped in the protocol-buffer exception type and
                    // carry the partial message in the same way.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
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
             * Tracks only the total (0x1) and the catch-up count (0x2); list presence is just
             * whether a list is non-empty.
             */
            private int bitField0_;
            /**
             * Null until getTotalUsageBuilder or setTotalUsage creates one; while null,
             * getTotalUsage reports the Usage default instance.
             */
            private MRCMANAGEMENT$VolumeUsage$Usage$Builder totalUsage_;
            private long catchUpRequiredFileCount_ = 0L;
            /**
             * Entries are kept as builders so getUnlinkedFileUsageBuilder can hand out a live one
             * to edit; the lists are final and only ever cleared, filled or modified in place.
             */
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> unlinkedFileUsage_ = new ArrayList<>();
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> userUsage_ = new ArrayList<>();
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> groupUsage_ = new ArrayList<>();
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> deviceUsage_ = new ArrayList<>();
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> failureDomainUsage_ = new ArrayList<>();
            private final List<MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder> externalStorageUsage_ = new ArrayList<>();

            Builder() {
            }

            private Builder(BuilderParent parent) {
                // The parent is kept so onChanged can tell it this nested builder changed.
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Reflection resolves the eight names from the static block to the list and
                // singular accessors of this Builder and of VolumeUsage, so those method names
                // must stay as they are.
                return MRCMANAGEMENT.internal_static_peldavik_mrc_VolumeUsage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(VolumeUsage.class, VolumeUsage.Builder.class);
            }

            @Override
            public Builder clear() {
                // super.clear drops unknown fields; the lists are emptied in place because they
                // are final, and the nested total builder is discarded rather than cleared.
                super.clear();
                bitField0_ = 0;
                totalUsage_ = null;
                catchUpRequiredFileCount_ = 0L;
                unlinkedFileUsage_.clear();
                userUsage_.clear();
                groupUsage_.clear();
                deviceUsage_.clear();
                failureDomainUsage_.clear();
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
                VolumeUsage result = new VolumeUsage(this);
                result.bitField0_ = bitField0_;
                // The total builder is built into a new Usage, so later edits through
                // getTotalUsageBuilder do not reach this result.
                result.totalUsage_ = totalUsage_ == null ? null : totalUsage_.build();
                result.catchUpRequiredFileCount_ = catchUpRequiredFileCount_;
                // Each list getter builds every entry builder again and wraps the results as
                // unmodifiable, so the message gets its own snapshot of each list, unaffected by
                // later edits here.
                result.unlinkedFileUsage_ = getUnlinkedFileUsageList();
                result.userUsage_ = getUserUsageList();
                result.groupUsage_ = getGroupUsageList();
                result.deviceUsage_ = getDeviceUsageList();
                result.failureDomainUsage_ = getFailureDomainUsageList();
                result.externalStorageUsage_ = getExternalStorageUsageList();
                onBuilt();
                return result;
            }

            public Builder mergeFrom(VolumeUsage other) {
                // Only the shared default instance returns early, by identity; any other message,
                // even an empty one, is walked.
                if (other == VolumeUsage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTotalUsage()) {
                    // The total merges counter by counter through the nested builder, while the
                    // count below is simply overwritten when present.
                    getTotalUsageBuilder().mergeFrom(other.getTotalUsage());
                }
                if (other.hasCatchUpRequiredFileCount()) {
                    setCatchUpRequiredFileCount(other.getCatchUpRequiredFileCount());
                }
                // Lists are appended, not replaced: two user entries here merged with three in
                // other give five, in that order; the other five lists behave the same way.
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getUnlinkedFileUsageList()) {
                    addUnlinkedFileUsage(value);
                }
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getUserUsageList()) {
                    addUserUsage(value);
                }
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getGroupUsageList()) {
                    addGroupUsage(value);
                }
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getDeviceUsageList()) {
                    addDeviceUsage(value);
                }
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getFailureDomainUsageList()) {
                    addFailureDomainUsage(value);
                }
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage value : other.getExternalStorageUsageList()) {
                    addExternalStorageUsage(value);
                }
                // Unknown fields from other are merged too, so data for field numbers without
                // accessors here is kept.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public boolean hasTotalUsage() { return (bitField0_ & 0x00000001) != 0; }
            /**
             * While a total builder exists, each call builds a new Usage; otherwise the default
             * instance is returned, never null.
             */
            public MRCMANAGEMENT$VolumeUsage$Usage getTotalUsage() { return totalUsage_ == null ? MRCMANAGEMENT$VolumeUsage$Usage.getDefaultInstance() : totalUsage_.build(); }
            public MRCMANAGEMENT$VolumeUsage$Usage$Builder getTotalUsageBuilder() {
                if (totalUsage_ == null) {
                    totalUsage_ = MRCMANAGEMENT$VolumeUsage$Usage.newBuilder();
                }
                // The bit is raised even if no counter is then set, so the built message reports a
                // present total with every counter at zero.
                bitField0_ |= 0x00000001;
                onChanged();
                return totalUsage_;
            }
            public Builder setTotalUsage(MRCMANAGEMENT$VolumeUsage$Usage value) {
                // A null value throws NullPointerException before the mask changes; the total is
                // then edited through a new builder made from value.
                totalUsage_ = value.toBuilder();
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * The passed builder is built first, so later edits to it are not seen here.
             */
            public Builder setTotalUsage(MRCMANAGEMENT$VolumeUsage$Usage$Builder builderForValue) { return setTotalUsage(builderForValue.build()); }
            public Builder clearTotalUsage() {
                // Dropping the builder resets the total; a caller still holding the old builder
                // from getTotalUsageBuilder now edits a detached builder.
                totalUsage_ = null;
                bitField0_ &= ~0x00000001;
                onChanged();
                return this;
            }

            public boolean hasCatchUpRequiredFileCount() { return (bitField0_ & 0x00000002) != 0; }
            public long getCatchUpRequiredFileCount() { return catchUpRequiredFileCount_; }
            public Builder setCatchUpRequiredFileCount(long value) {
                // Any long is accepted; setting 0 still raises bit 0x2.
                catchUpRequiredFileCount_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            public Builder clearCatchUpRequiredFileCount() {
                catchUpRequiredFileCount_ = 0L;
                bitField0_ &= ~0x00000002;
                onChanged();
                return this;
            }

            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getUnlinkedFileUsageList() {
                // Sized to the builder list so the copy needs no regrowth; each call builds every
                // entry again, so its cost grows with the list length.
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(unlinkedFileUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : unlinkedFileUsage_) {
                    values.add(builder.build());
                }
                // Unmodifiable, and made of messages built at this moment, so later edits to the
                // builder do not show in a list already returned.
                return Collections.unmodifiableList(values);
            }
            public int getUnlinkedFileUsageCount() { return unlinkedFileUsage_.size(); }
            /**
             * Builds the one entry on each call; an out-of-range index throws
             * IndexOutOfBoundsException from the list.
             */
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getUnlinkedFileUsage(int index) { return unlinkedFileUsage_.get(index).build(); }
            /**
             * onChanged runs before the live builder is returned, since the caller is expected to
             * edit it and those edits appear on the next build.
             */
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getUnlinkedFileUsageBuilder(int index) { onChanged(); return unlinkedFileUsage_.get(index); }
            public Builder setUnlinkedFileUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                // The index must already exist; set does not grow the list, and a null value
                // throws NullPointerException before any change.
                unlinkedFileUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addUnlinkedFileUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                // A null value throws NullPointerException in toBuilder, before the list grows.
                unlinkedFileUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            /**
             * The passed builder is built first, so it is stored as a snapshot and later edits to
             * it are not seen.
             */
            public Builder addUnlinkedFileUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addUnlinkedFileUsage(builderForValue.build()); }
            public Builder clearUnlinkedFileUsage() {
                // Repeated fields have no presence bit, so emptying the list is the whole clear.
                unlinkedFileUsage_.clear();
                onChanged();
                return this;
            }

            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getUserUsageList() {
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(userUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : userUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getUserUsageCount() { return userUsage_.size(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getUserUsage(int index) { return userUsage_.get(index).build(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getUserUsageBuilder(int index) { onChanged(); return userUsage_.get(index); }
            public Builder setUserUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                // Replaces the builder at index; any builder handed out earlier for that position
                // is no longer part of this Builder.
                userUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addUserUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                userUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addUserUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addUserUsage(builderForValue.build()); }
            public Builder clearUserUsage() {
                userUsage_.clear();
                onChanged();
                return this;
            }

            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getGroupUsageList() {
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(groupUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : groupUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getGroupUsageCount() { return groupUsage_.size(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getGroupUsage(int index) { return groupUsage_.get(index).build(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getGroupUsageBuilder(int index) { onChanged(); return groupUsage_.get(index); }
            public Builder setGroupUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                groupUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addGroupUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                // Appends in call order, and the built message keeps that order.
                groupUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addGroupUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addGroupUsage(builderForValue.build()); }
            public Builder clearGroupUsage() {
                groupUsage_.clear();
                onChanged();
                return this;
            }

            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getDeviceUsageList() {
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(deviceUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : deviceUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getDeviceUsageCount() { return deviceUsage_.size(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getDeviceUsage(int index) { return deviceUsage_.get(index).build(); }
            /**
             * Edits through the returned builder show up in getDeviceUsage and in later builds,
             * since the list holds that same builder.
             */
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getDeviceUsageBuilder(int index) { onChanged(); return deviceUsage_.get(index); }
            public Builder setDeviceUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                deviceUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addDeviceUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                deviceUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addDeviceUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addDeviceUsage(builderForValue.build()); }
            public Builder clearDeviceUsage() {
                deviceUsage_.clear();
                onChanged();
                return this;
            }

            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getFailureDomainUsageList() {
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(failureDomainUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : failureDomainUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getFailureDomainUsageCount() { return failureDomainUsage_.size(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getFailureDomainUsage(int index) { return failureDomainUsage_.get(index).build(); }
            /**
             * Like the other list builder getters, it signals a change even if the caller ends up
             * editing nothing.
             */
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getFailureDomainUsageBuilder(int index) { onChanged(); return failureDomainUsage_.get(index); }
            public Builder setFailureDomainUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                failureDomainUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addFailureDomainUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                failureDomainUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addFailureDomainUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addFailureDomainUsage(builderForValue.build()); }
            public Builder clearFailureDomainUsage() {
                failureDomainUsage_.clear();
                onChanged();
                return this;
            }

            /**
             * externalStorageUsage, the last of the six lists, is snapshotted the same way: built
             * per entry and wrapped as unmodifiable.
             */
            public List<MRCMANAGEMENT$VolumeUsage$EntityUsage> getExternalStorageUsageList() {
                List<MRCMANAGEMENT$VolumeUsage$EntityUsage> values = new ArrayList<>(externalStorageUsage_.size());
                for (MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builder : externalStorageUsage_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getExternalStorageUsageCount() { return externalStorageUsage_.size(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage getExternalStorageUsage(int index) { return externalStorageUsage_.get(index).build(); }
            public MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder getExternalStorageUsageBuilder(int index) { onChanged(); return externalStorageUsage_.get(index); }
            public Builder setExternalStorageUsage(int index, MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                externalStorageUsage_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addExternalStorageUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage value) {
                // A null value throws NullPointerException before the list grows.
                externalStorageUsage_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addExternalStorageUsage(MRCMANAGEMENT$VolumeUsage$EntityUsage$Builder builderForValue) { return addExternalStorageUsage(builderForValue.build()); }
            public Builder clearExternalStorageUsage() {
                // Leaves the other five lists and both singular fields untouched.
                externalStorageUsage_.clear();
                onChanged();
                return this;
            }
        }
    }
}
