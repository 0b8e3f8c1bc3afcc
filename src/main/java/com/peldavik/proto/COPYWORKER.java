/*
 * Builds the file descriptor of copyworker.proto once, when the class loads. From it, it derives
 * the message descriptors and accessor tables that CopyLocationS3Bucket, UploadPartMetadata and
 * their builders look up. The static block fixes the order: file descriptor first, then the
 * top-level message, then its nested type.
 */
package com.peldavik.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of copyworker.proto (package osd), the copy worker's S3 locations.
 */
public final class COPYWORKER {
    /**
     * Holds only static state and has no instances.
     */
    private COPYWORKER() {
    }

    static final Descriptors.Descriptor internal_static_osd_CopyLocationS3Bucket_descriptor;
    static final FieldAccessorTable internal_static_osd_CopyLocationS3Bucket_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_descriptor;
    static final FieldAccessorTable internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of copyworker.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\020copyworker.proto\022\003osd\"\343\001\n\024CopyLocation" +
          "S3Bucket\022\013\n\003url\030\001 \001(\t\022\023\n\013object_name\030\002 \001" +
          "(\t\022\025\n\raccess_key_id\030\003 \001(\t\022\031\n\021access_key_" +
          "secret\030\004 \001(\t\022J\n\024upload_part_metadata\030\005 \001" +
          "(\0132,.osd.CopyLocationS3Bucket.UploadPart" +
          "Metadata\022\025\n\rsession_token\030\006 \001(\t\032\024\n\022Uploa" +
          "dPartMetadataB \n\022com.peldavik.protoB\nCOP" +
          "YWORKER"
        };
        // The empty array lists no dependencies, so the file is built from descriptorData alone.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // Index 0 is the first message type declared in the file.
        internal_static_osd_CopyLocationS3Bucket_descriptor = getDescriptor().getMessageTypes().get(0);
        // The accessor names are matched by reflection, in field order, to the get, set and has
        // methods of the message and builder. Renaming one of those methods breaks the table.
        internal_static_osd_CopyLocationS3Bucket_fieldAccessorTable = new FieldAccessorTable(
                internal_static_osd_CopyLocationS3Bucket_descriptor, new String[] {"Url", "ObjectName", "AccessKeyId", "AccessKeySecret", "UploadPartMetadata", "SessionToken"});
        // Taken from the parent message's nested types rather than from the file, since
        // UploadPartMetadata is declared inside CopyLocationS3Bucket.
        internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_descriptor = internal_static_osd_CopyLocationS3Bucket_descriptor.getNestedTypes().get(0);
        // The name list is empty, matching a message that declares no fields.
        internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_fieldAccessorTable = new FieldAccessorTable(
                internal_static_osd_CopyLocationS3Bucket_UploadPartMetadata_descriptor, new String[] {});
    }
}
