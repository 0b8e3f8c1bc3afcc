/*
 * Builds the descriptor of a protobuf file with five message types when the class loads, and
 * caches a descriptor and accessor table for each type. It then defines message and builder
 * classes for four of those types. A FileLayout holds a list of Segment messages, a Segment holds
 * a list of ReplicaSet messages, and a ReplicaSet holds a list of long device ids. Builders keep
 * nested values as child builders and rebuild them whenever a list or element is read, so each
 * built message holds its own unmodifiable snapshot. Each type's PARSER fills a fresh builder from
 * the input and returns a partial build, which is attached to the exception if parsing fails.
 */
package com.peldavik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Descriptors of mrcdatamodel.proto (package peldavik.mrc.db), the metadata service's stored file
 * data.
 */
public final class MRCDATAMODEL {
    private MRCDATAMODEL() {
    }

    /**
     * Each descriptor field is paired with the accessor table built from it. The static
     * initializer fills the pairs in the index order of the file's message types.
     */
    static final Descriptors.Descriptor internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_db_FileErrorDetails_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_db_FileErrorDetails_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_db_ReplicaSet_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_db_ReplicaSet_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_db_Segment_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_db_Segment_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_peldavik_mrc_db_FileLayout_descriptor;
    static final FieldAccessorTable internal_static_peldavik_mrc_db_FileLayout_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of mrcdatamodel.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\022mrcdatamodel.proto\022\017peldavik.mrc.db\"2\n" +
          "\032FileErrorDetailsIndexValue\022\024\n\013dummy_fie" +
          "ld\030\347\007 \001(\010\"\022\n\020FileErrorDetails\"\037\n\nReplica" +
          "Set\022\021\n\tdevice_id\030\001 \003(\003\"6\n\007Segment\022+\n\006str" +
          "ipe\030\001 \003(\0132\033.peldavik.mrc.db.ReplicaSet\"7" +
          "\n\nFileLayout\022)\n\007segment\030\001 \003(\0132\030.peldavik" +
          ".mrc.db.SegmentB\"\n\022com.peldavik.protoB\014M" +
          "RCDATAMODEL"
        };
        // No dependency descriptors are passed. descriptor is assigned first because every lookup
        // below reads it through getDescriptor().
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // get(0) through get(4) follow the order in which the types are declared in the file.
        // Reordering those types without changing these indexes would bind a class to the wrong
        // descriptor.
        internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_db_FileErrorDetailsIndexValue_descriptor, new String[] {"DummyField"});
        internal_static_peldavik_mrc_db_FileErrorDetails_descriptor = getDescriptor().getMessageTypes().get(1);
        // The name array is empty because this message declares no fields, so its only content is
        // unknown fields.
        internal_static_peldavik_mrc_db_FileErrorDetails_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_db_FileErrorDetails_descriptor, new String[] {});
        internal_static_peldavik_mrc_db_ReplicaSet_descriptor = getDescriptor().getMessageTypes().get(2);
        // DeviceId is a repeated field, so reflection looks up list-style accessors on that stem,
        // such as getDeviceIdList, getDeviceIdCount and addDeviceId.
        internal_static_peldavik_mrc_db_ReplicaSet_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_db_ReplicaSet_descriptor, new String[] {"DeviceId"});
        internal_static_peldavik_mrc_db_Segment_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_peldavik_mrc_db_Segment_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_db_Segment_descriptor, new String[] {"Stripe"});
        internal_static_peldavik_mrc_db_FileLayout_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_peldavik_mrc_db_FileLayout_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_mrc_db_FileLayout_descriptor, new String[] {"Segment"});
    }

    /**
     * Read access shared by FileErrorDetails and its builder.
     */
    public interface FileErrorDetailsOrBuilder extends MessageOrBuilder {
    }

    /**
     * The error details stored with a file (peldavik.mrc.db.FileErrorDetails).
     */
    public static final class FileErrorDetails extends GeneratedMessageV3 implements FileErrorDetailsOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by buildPartial. The base constructor takes the builder's unknown fields into the
         * message.
         */
        FileErrorDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used only to create DEFAULT_INSTANCE.
         */
        private FileErrorDetails() {
        }

        /**
         * Reads the descriptor cached by the static initializer of MRCDATAMODEL.
         */
        public static Descriptors.Descriptor getDescriptor() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetails_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // The message and its builder share this table, and the first call from either one
            // binds it to both classes.
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetails_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(FileErrorDetails.class, Builder.class);
        }


        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance needs no merge. Any other message is copied into a new builder,
            // so edits to the builder never reach this message.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // The base class calls this when it needs a builder attached to a parent builder, so
            // that changes in the child can notify the parent.
            return new Builder(parent);
        }

        /**
         * Created when the class initializes, before PARSER. newBuilder and toBuilder compare
         * against it by identity.
         */
        private static final FileErrorDetails DEFAULT_INSTANCE = new FileErrorDetails();

        public static FileErrorDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public FileErrorDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the builder, which reads the fields by their descriptors.
         */
        public static final Parser<FileErrorDetails> PARSER = new AbstractParser<FileErrorDetails>() {
            @Override
            public FileErrorDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A fresh builder is made for each call, so separate parses share no builder
                // state.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The fields read before the error are built and attached, so a caller can
                    // inspect what was parsed.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Other I/O failures are wrapped, so callers only need to handle
                    // InvalidProtocolBufferException, and the same partial message is attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                // Returns whatever the stream held. An empty stream yields a message with no
                // unknown fields, equal to the default instance but not the same object.
                return builder.buildPartial();
            }
        };

        public static Parser<FileErrorDetails> parser() {
            return PARSER;
        }

        @Override
        public Parser<FileErrorDetails> getParserForType() {
            return PARSER;
        }

        /**
         * Builder of FileErrorDetails. Unset fields keep their defaults and stay absent from the built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileErrorDetails_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(FileErrorDetails.class, FileErrorDetails.Builder.class);
            }

            @Override
            public Builder clear() {
                // Unknown fields live only in the base builder, so super.clear() alone empties
                // this builder.
                super.clear();
                return this;
            }

            @Override
            public FileErrorDetails getDefaultInstanceForType() {
                return FileErrorDetails.getDefaultInstance();
            }

            /**
             * The message has no required fields, so a partial build is complete.
             */
            @Override
            public FileErrorDetails build() {
                return buildPartial();
            }

            @Override
            public FileErrorDetails buildPartial() {
                // There is nothing to copy but the unknown fields, and the constructor takes those
                // from this builder.
                FileErrorDetails result = new FileErrorDetails(this);
                onBuilt();
                return result;
            }

            public Builder mergeFrom(FileErrorDetails other) {
                // Merging the default instance is skipped by identity. For other messages only the
                // unknown fields carry over.
                if (other == FileErrorDetails.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
        }
    }

    /**
     * The devices that hold one stripe of a segment (peldavik.mrc.db.ReplicaSet).
     */
    public static final class ReplicaSet extends GeneratedMessageV3 {
        private static final long serialVersionUID = 0L;

        ReplicaSet(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ReplicaSet() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_ReplicaSet_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_ReplicaSet_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ReplicaSet.class, Builder.class);
        }

        /**
         * Package-private and reassigned by the builder's buildPartial. The default instance keeps
         * the shared empty list.
         */
        List<Long> deviceId_ = Collections.emptyList();
        /**
         * Returns the stored list itself. Lists set by the builder are unmodifiable, and so is the
         * empty default.
         */
        public List<Long> getDeviceIdList() { return deviceId_; }
        public int getDeviceIdCount() { return deviceId_.size(); }
        /**
         * Unboxes the stored Long. An index outside 0..count-1 throws IndexOutOfBoundsException.
         */
        public long getDeviceId(int index) { return deviceId_.get(index); }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        private static final ReplicaSet DEFAULT_INSTANCE = new ReplicaSet();

        public static ReplicaSet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ReplicaSet getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the builder, which reads the fields by their descriptors.
         */
        public static final Parser<ReplicaSet> PARSER = new AbstractParser<ReplicaSet>() {
            @Override
            public ReplicaSet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<ReplicaSet> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReplicaSet> getParserForType() {
            return PARSER;
        }

        /**
         * Builder of ReplicaSet. Unset fields keep their defaults and stay absent from the built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            /**
             * A mutable list that only this builder touches. Built messages get copies, never this
             * list.
             */
            private final List<Long> deviceId_ = new ArrayList<>();

            Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MRCDATAMODEL.internal_static_peldavik_mrc_db_ReplicaSet_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ReplicaSet.class, ReplicaSet.Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                // Empties the ids without replacing the final list object.
                deviceId_.clear();
                return this;
            }

            @Override
            public ReplicaSet getDefaultInstanceForType() {
                return ReplicaSet.getDefaultInstance();
            }

            /**
             * The message has no required fields, so a partial build is complete.
             */
            @Override
            public ReplicaSet build() {
                return buildPartial();
            }

            @Override
            public ReplicaSet buildPartial() {
                ReplicaSet result = new ReplicaSet(this);
                // getDeviceIdList copies the ids, so ids added after building leave the result
                // unchanged. Example: add 7, build, then add 9; the first result still has one id.
                result.deviceId_ = getDeviceIdList();
                onBuilt();
                return result;
            }

            public Builder mergeFrom(ReplicaSet other) {
                if (other == ReplicaSet.getDefaultInstance()) {
                    return this;
                }
                // Appends rather than replaces, and keeps duplicates. For example, ids [1, 2] here
                // merged with [3] give [1, 2, 3].
                deviceId_.addAll(other.getDeviceIdList());
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Returns a new unmodifiable copy on each call. Writing to the returned list throws
             * UnsupportedOperationException.
             */
            public List<Long> getDeviceIdList() { return Collections.unmodifiableList(new ArrayList<>(deviceId_)); }
            public int getDeviceIdCount() { return deviceId_.size(); }
            public long getDeviceId(int index) { return deviceId_.get(index); }
            /**
             * Only replaces an existing element. The index must be in 0..count-1; otherwise
             * ArrayList throws IndexOutOfBoundsException and onChanged is never reached.
             */
            public Builder setDeviceId(int index, long value) {
                deviceId_.set(index, value);
                onChanged();
                return this;
            }
            /**
             * The value is autoboxed into the list, and ids are kept in insertion order.
             */
            public Builder addDeviceId(long value) {
                deviceId_.add(value);
                onChanged();
                return this;
            }
            public Builder clearDeviceId() {
                deviceId_.clear();
                onChanged();
                return this;
            }
        }
    }

    /**
     * One segment of a file layout: a replica set per stripe (peldavik.mrc.db.Segment).
     */
    public static final class Segment extends GeneratedMessageV3 {
        private static final long serialVersionUID = 0L;

        Segment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Segment() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_Segment_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_Segment_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Segment.class, Builder.class);
        }

        /**
         * Set by buildPartial to a list of messages built from the builder's stripe builders.
         */
        List<ReplicaSet> stripe_ = Collections.emptyList();
        public List<ReplicaSet> getStripeList() { return stripe_; }
        public int getStripeCount() { return stripe_.size(); }
        /**
         * An index outside 0..count-1 throws IndexOutOfBoundsException.
         */
        public ReplicaSet getStripe(int index) { return stripe_.get(index); }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        private static final Segment DEFAULT_INSTANCE = new Segment();

        public static Segment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Segment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the builder, which reads the fields by their descriptors.
         */
        public static final Parser<Segment> PARSER = new AbstractParser<Segment>() {
            @Override
            public Segment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<Segment> parser() {
            return PARSER;
        }

        @Override
        public Parser<Segment> getParserForType() {
            return PARSER;
        }

        /**
         * Builder of Segment. Unset fields keep their defaults and stay absent from the built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            /**
             * Holds one child builder per stripe, in stripe order. The children are made by
             * toBuilder and have no parent, so edits to them reach a message only when this
             * builder builds again.
             */
            private final List<ReplicaSet.Builder> stripe_ = new ArrayList<>();

            Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MRCDATAMODEL.internal_static_peldavik_mrc_db_Segment_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(Segment.class, Segment.Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                stripe_.clear();
                return this;
            }

            @Override
            public Segment getDefaultInstanceForType() {
                return Segment.getDefaultInstance();
            }

            /**
             * The message has no required fields, so a partial build is complete.
             */
            @Override
            public Segment build() {
                return buildPartial();
            }

            @Override
            public Segment buildPartial() {
                Segment result = new Segment(this);
                // Builds every stripe builder, so the result holds the stripes as they are at this
                // moment.
                result.stripe_ = getStripeList();
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Segment other) {
                if (other == Segment.getDefaultInstance()) {
                    return this;
                }
                // Each stripe of other is appended as a new child builder, and the existing
                // stripes are kept.
                for (ReplicaSet value : other.getStripeList()) {
                    addStripe(value);
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Builds each child on every call. With three stripes, one call makes three ReplicaSet
             * builds and a new list.
             */
            public List<ReplicaSet> getStripeList() {
                List<ReplicaSet> values = new ArrayList<>(stripe_.size());
                for (ReplicaSet.Builder builder : stripe_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getStripeCount() { return stripe_.size(); }
            /**
             * Builds only the one stripe. The result is a snapshot, not a live view.
             */
            public ReplicaSet getStripe(int index) { return stripe_.get(index).build(); }
            /**
             * Returns the live child builder so the caller can edit the stripe in place. onChanged
             * is called first because the child has no parent to report later edits.
             */
            public ReplicaSet.Builder getStripeBuilder(int index) { onChanged(); return stripe_.get(index); }
            public Builder setStripe(int index, ReplicaSet value) {
                // The value is copied into a new builder, and the message passed in is not kept.
                stripe_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addStripe(ReplicaSet value) {
                stripe_.add(value.toBuilder());
                onChanged();
                return this;
            }
            /**
             * Builds the given builder and copies the result, so later edits to builderForValue do
             * not reach this segment.
             */
            public Builder addStripe(ReplicaSet.Builder builderForValue) { return addStripe(builderForValue.build()); }
            public Builder clearStripe() {
                stripe_.clear();
                onChanged();
                return this;
            }
        }
    }

    /**
     * Where the data of a file lies: its segments in order (peldavik.mrc.db.FileLayout).
     */
    public static final class FileLayout extends GeneratedMessageV3 {
        private static final long serialVersionUID = 0L;

        FileLayout(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private FileLayout() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileLayout_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileLayout_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(FileLayout.class, Builder.class);
        }

        /**
         * Segments in order, as built from the builder's segment builders. The list is empty for
         * the default instance.
         */
        List<Segment> segment_ = Collections.emptyList();
        public List<Segment> getSegmentList() { return segment_; }
        public int getSegmentCount() { return segment_.size(); }
        public Segment getSegment(int index) { return segment_.get(index); }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        private static final FileLayout DEFAULT_INSTANCE = new FileLayout();

        public static FileLayout getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public FileLayout getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the builder, which reads the fields by their descriptors.
         */
        public static final Parser<FileLayout> PARSER = new AbstractParser<FileLayout>() {
            @Override
            public FileLayout parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<FileLayout> parser() {
            return PARSER;
        }

        @Override
        public Parser<FileLayout> getParserForType() {
            return PARSER;
        }

        /**
         * Builder of FileLayout. Unset fields keep their defaults and stay absent from the built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            /**
             * Each segment builder holds its own stripe builders, so the whole layout stays
             * editable until it is built.
             */
            private final List<Segment.Builder> segment_ = new ArrayList<>();

            Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MRCDATAMODEL.internal_static_peldavik_mrc_db_FileLayout_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(FileLayout.class, FileLayout.Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                segment_.clear();
                return this;
            }

            @Override
            public FileLayout getDefaultInstanceForType() {
                return FileLayout.getDefaultInstance();
            }

            /**
             * The message has no required fields, so a partial build is complete.
             */
            @Override
            public FileLayout build() {
                return buildPartial();
            }

            @Override
            public FileLayout buildPartial() {
                FileLayout result = new FileLayout(this);
                // Builds the full tree. With 2 segments of 3 stripes each, this makes 2 Segment
                // builds and 6 ReplicaSet builds.
                result.segment_ = getSegmentList();
                onBuilt();
                return result;
            }

            public Builder mergeFrom(FileLayout other) {
                if (other == FileLayout.getDefaultInstance()) {
                    return this;
                }
                // Appends the segments of other after the existing ones, so merging never reorders
                // segments that are already present.
                for (Segment value : other.getSegmentList()) {
                    addSegment(value);
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Rebuilds the whole tree on each call. A caller that reads it many times can keep the
             * returned list, since that list does not change.
             */
            public List<Segment> getSegmentList() {
                List<Segment> values = new ArrayList<>(segment_.size());
                for (Segment.Builder builder : segment_) {
                    values.add(builder.build());
                }
                return Collections.unmodifiableList(values);
            }
            public int getSegmentCount() { return segment_.size(); }
            /**
             * Builds only that segment and its stripes.
             */
            public Segment getSegment(int index) { return segment_.get(index).build(); }
            /**
             * Returns a live nested builder. Edits through it, including edits to its stripe
             * builders, show up at the next build.
             */
            public Segment.Builder getSegmentBuilder(int index) { onChanged(); return segment_.get(index); }
            public Builder setSegment(int index, Segment value) {
                // Replaces the segment at index with a copy of value. The index must already
                // exist, or ArrayList throws IndexOutOfBoundsException.
                segment_.set(index, value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addSegment(Segment value) {
                segment_.add(value.toBuilder());
                onChanged();
                return this;
            }
            public Builder addSegment(Segment.Builder builderForValue) { return addSegment(builderForValue.build()); }
            public Builder clearSegment() {
                // Drops all segment builders together with their stripe builders.
                segment_.clear();
                onChanged();
                return this;
            }
        }
    }
}
