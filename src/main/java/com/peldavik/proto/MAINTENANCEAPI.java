/*
 * Builds the descriptor of maintenanceapi.proto once, when the class loads. It exposes the
 * S3Bucket message's descriptor and accessor table to that message and its builder.
 */
package com.peldavik.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of maintenanceapi.proto (package peldavik.maintenance), the S3 bucket of a copy-files job.
 */
public final class MAINTENANCEAPI {
    /**
     * Holds only static state and has no instances.
     */
    private MAINTENANCEAPI() {
    }

    static final Descriptors.Descriptor internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_descriptor;
    static final FieldAccessorTable internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of maintenanceapi.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\024maintenanceapi.proto\022\024peldavik.mainten" +
          "ance\"\231\001\n\021CopyFilesSettings\032\203\001\n\003Job\032|\n\010Lo" +
          "cation\032p\n\010S3Bucket\022\013\n\003url\030\001 \001(\t\022\025\n\racces" +
          "s_key_id\030\002 \001(\t\022\031\n\021access_key_secret\030\003 \001(" +
          "\t\022\016\n\006prefix\030\004 \001(\t\022\025\n\rsession_token\030\005 \001(\t" +
          "B$\n\022com.peldavik.protoB\016MAINTENANCEAPI"
        };
        // The empty array lists no imported files, so the descriptor comes from descriptorData
        // alone.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // Walks four levels down: the first message type, then the first nested type three times,
        // following the nesting CopyFilesSettings, Job, Location, S3Bucket. Declaring another
        // nested type ahead of any of these shifts the index.
        internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_descriptor = getDescriptor().getMessageTypes().get(0).getNestedTypes().get(0).getNestedTypes().get(0).getNestedTypes().get(0);
        // The names must follow the field order and match the accessor methods of the message and
        // builder.
        internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_maintenance_CopyFilesSettings_Job_Location_S3Bucket_descriptor, new String[] {"Url", "AccessKeyId", "AccessKeySecret", "Prefix", "SessionToken"});
    }
}
