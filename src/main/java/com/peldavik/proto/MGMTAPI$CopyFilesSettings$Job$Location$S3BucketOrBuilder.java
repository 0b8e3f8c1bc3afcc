package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder. For each field, hasX reports whether it
 * was set, getX returns "" when it is unset, and getXBytes returns the UTF-8 bytes of the same
 * value.
 */
public interface MGMTAPI$CopyFilesSettings$Job$Location$S3BucketOrBuilder extends
    // @@protoc_insertion_point(interface_extends:peldavik.json.CopyFilesSettings.Job.Location.S3Bucket)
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
   * <code>optional string access_key_id = 2;</code>
   * @return Whether the accessKeyId field is set.
   */
  boolean hasAccessKeyId();
  /**
   * <code>optional string access_key_id = 2;</code>
   * @return The accessKeyId.
   */
  String getAccessKeyId();
  /**
   * <code>optional string access_key_id = 2;</code>
   * @return The bytes for accessKeyId.
   */
  ByteString
      getAccessKeyIdBytes();

  /**
   * <code>optional string access_key_secret = 3;</code>
   * @return Whether the accessKeySecret field is set.
   */
  boolean hasAccessKeySecret();
  /**
   * <code>optional string access_key_secret = 3;</code>
   * @return The accessKeySecret.
   */
  String getAccessKeySecret();
  /**
   * <code>optional string access_key_secret = 3;</code>
   * @return The bytes for accessKeySecret.
   */
  ByteString
      getAccessKeySecretBytes();

  /**
   * <code>optional string prefix = 4;</code>
   * @return Whether the prefix field is set.
   */
  boolean hasPrefix();
  /**
   * <code>optional string prefix = 4;</code>
   * @return The prefix.
   */
  String getPrefix();
  /**
   * <code>optional string prefix = 4;</code>
   * @return The bytes for prefix.
   */
  ByteString
      getPrefixBytes();

  /**
   * <code>optional string session_token = 5;</code>
   * @return Whether the sessionToken field is set.
   */
  boolean hasSessionToken();
  /**
   * <code>optional string session_token = 5;</code>
   * @return The sessionToken.
   */
  String getSessionToken();
  /**
   * <code>optional string session_token = 5;</code>
   * @return The bytes for sessionToken.
   */
  ByteString
      getSessionTokenBytes();
}
