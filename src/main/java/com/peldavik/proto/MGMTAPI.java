/*
 * Builds the protobuf file descriptor for the S3 bucket message when the class loads, and keeps
 * that message's descriptor and reflection accessor table in static fields. The builder and
 * message classes read these fields, so reflective access depends on this initializer having run.
 */
package com.peldavik.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of mgmtapi.proto (package peldavik.json), the S3 bucket of a copy-files job.
 */
public final class MGMTAPI {
    private MGMTAPI() {
    }

    /**
     * Reached by walking from the file's first top-level message down through three levels of
     * nested types.
     */
    static final Descriptors.Descriptor internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_descriptor;
    static final FieldAccessorTable internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of mgmtapi.proto, as protoc writes it.
        String[] descriptorData = {
          "\n\rmgmtapi.proto\022\rpeldavik.json\"\231\001\n\021CopyF" +
          "ilesSettings\032\203\001\n\003Job\032|\n\010Location\032p\n\010S3Bu" +
          "cket\022\013\n\003url\030\001 \001(\t\022\025\n\raccess_key_id\030\002 \001(\t" +
          "\022\031\n\021access_key_secret\030\003 \001(\t\022\016\n\006prefix\030\004 " +
          "\001(\t\022\025\n\rsession_token\030\005 \001(\tB\035\n\022com.peldav" +
          "ik.protoB\007MGMTAPI"
        };
        // The empty array means no dependency descriptors are passed. descriptor must be assigned
        // here first, because the lines below reach it through getDescriptor().
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_descriptor = getDescriptor().getMessageTypes().get(0).getNestedTypes().get(0).getNestedTypes().get(0).getNestedTypes().get(0);
        // The names must follow the message's field order. Each name is the camel-case stem used
        // to look up accessors such as getUrl and setUrl by reflection.
        internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_fieldAccessorTable = new FieldAccessorTable(
                internal_static_peldavik_json_CopyFilesSettings_Job_Location_S3Bucket_descriptor, new String[] {"Url", "AccessKeyId", "AccessKeySecret", "Prefix", "SessionToken"});
    }
}
