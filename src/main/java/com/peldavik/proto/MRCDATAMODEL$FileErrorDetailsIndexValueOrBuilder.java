package com.peldavik.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to dummy_field (field number 999), shared by the built message and its builder.
 */
public interface MRCDATAMODEL$FileErrorDetailsIndexValueOrBuilder extends
    // @@protoc_insertion_point(interface_extends:peldavik.mrc.db.FileErrorDetailsIndexValue)
    MessageOrBuilder {

  /**
   * <code>optional bool dummy_field = 999;</code>
   * @return Whether the dummyField field is set.
   */
  boolean hasDummyField();
  /**
   * <code>optional bool dummy_field = 999;</code>
   * @return The dummyField.
   */
  boolean getDummyField();
}
