package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * This interface is shared by the message and its builder, so read-only code can accept either.
 */
public interface MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3BucketOrBuilder extends
    MessageOrBuilder {

  /**
   * @return Whether the url field is set.
   */
  boolean hasUrl();
  /**
   * @return The url.
   */
  String getUrl();
  /**
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * @return Whether the accessKeyId field is set.
   */
  boolean hasAccessKeyId();
  /**
   * @return The accessKeyId.
   */
  String getAccessKeyId();
  /**
   * @return The bytes for accessKeyId.
   */
  ByteString
      getAccessKeyIdBytes();

  /**
   * @return Whether the accessKeySecret field is set.
   */
  boolean hasAccessKeySecret();
  /**
   * @return The accessKeySecret.
   */
  String getAccessKeySecret();
  /**
   * @return The bytes for accessKeySecret.
   */
  ByteString
      getAccessKeySecretBytes();

  /**
   * @return Whether the prefix field is set.
   */
  boolean hasPrefix();
  /**
   * @return The prefix.
   */
  String getPrefix();
  /**
   * @return The bytes for prefix.
   */
  ByteString
      getPrefixBytes();

  /**
   * @return Whether the sessionToken field is set.
   */
  boolean hasSessionToken();
  /**
   * @return The sessionToken.
   */
  String getSessionToken();
  /**
   * @return The bytes for sessionToken.
   */
  ByteString
      getSessionTokenBytes();
}
