package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code that only inspects an S3 copy
 * location can accept either. Each has method reports presence separately from the value, which is
 * the only way to tell an absent field from one set to an empty value. Each Bytes method gives the
 * UTF-8 bytes of the matching string field, and the OrBuilder accessor for the nested field lets
 * callers read it without building it first.
 */
public interface COPYWORKER$CopyLocationS3BucketOrBuilder extends
        // @@protoc_insertion_point(interface_extends:osd.CopyLocationS3Bucket)
        MessageOrBuilder {

    /**
     * <code>optional string url = 1;</code>
     * @return Whether the url field is set.
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 1;</code>
     * @return The url.
     */
    String getUrl();
    /**
     * <code>optional string url = 1;</code>
     * @return The bytes for url.
     */
    ByteString
    getUrlBytes();

    /**
     * <code>optional string object_name = 2;</code>
     * @return Whether the objectName field is set.
     */
    boolean hasObjectName();
    /**
     * <code>optional string object_name = 2;</code>
     * @return The objectName.
     */
    String getObjectName();
    /**
     * <code>optional string object_name = 2;</code>
     * @return The bytes for objectName.
     */
    ByteString
    getObjectNameBytes();

    /**
     * <code>optional string access_key_id = 3;</code>
     * @return Whether the accessKeyId field is set.
     */
    boolean hasAccessKeyId();
    /**
     * <code>optional string access_key_id = 3;</code>
     * @return The accessKeyId.
     */
    String getAccessKeyId();
    /**
     * <code>optional string access_key_id = 3;</code>
     * @return The bytes for accessKeyId.
     */
    ByteString
    getAccessKeyIdBytes();

    /**
     * <code>optional string access_key_secret = 4;</code>
     * @return Whether the accessKeySecret field is set.
     */
    boolean hasAccessKeySecret();
    /**
     * <code>optional string access_key_secret = 4;</code>
     * @return The accessKeySecret.
     */
    String getAccessKeySecret();
    /**
     * <code>optional string access_key_secret = 4;</code>
     * @return The bytes for accessKeySecret.
     */
    ByteString
    getAccessKeySecretBytes();

    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     * @return Whether the uploadPartMetadata field is set.
     */
    boolean hasUploadPartMetadata();
    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     * @return The uploadPartMetadata.
     */
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata getUploadPartMetadata();
    /**
     * <code>optional .osd.CopyLocationS3Bucket.UploadPartMetadata upload_part_metadata = 5;</code>
     */
    COPYWORKER$CopyLocationS3Bucket$UploadPartMetadataOrBuilder getUploadPartMetadataOrBuilder();

    /**
     * <code>optional string session_token = 6;</code>
     * @return Whether the sessionToken field is set.
     */
    boolean hasSessionToken();
    /**
     * <code>optional string session_token = 6;</code>
     * @return The sessionToken.
     */
    String getSessionToken();
    /**
     * <code>optional string session_token = 6;</code>
     * @return The bytes for sessionToken.
     */
    ByteString
    getSessionTokenBytes();
}
