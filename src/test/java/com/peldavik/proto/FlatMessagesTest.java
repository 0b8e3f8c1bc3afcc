/*
 * Checks that a set of generated protobuf messages, several with $ in their class names, survive a
 * byte round trip, text printing, toBuilder and mergeFrom. Each case pairs a populated message
 * with its own parse function, and every message carries the same unknown field. Fields set to
 * default values such as 0, false or empty strings let the checks cover presence as well as value.
 */
package com.peldavik.proto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class FlatMessagesTest {

    /**
     * Lets a case hold either a static parseFrom reference or parser()::parseFrom. Both can throw
     * the checked InvalidProtocolBufferException.
     */
    interface ParseFrom {
        Message parse(byte[] data) throws InvalidProtocolBufferException;
    }

    /**
     * toString returns the message's full protobuf name, which then names each parameterized run.
     */
    record Case(Message message, ParseFrom parseFrom) {
        @Override
        public String toString() {
            return message.getDescriptorForType().getFullName();
        }
    }

    /**
     * One unknown field, number 77 with varint 5, attached at the top level and inside nested
     * messages. Only the top-level set is compared directly after parsing.
     */
    private static final UnknownFieldSet UNKNOWN = UnknownFieldSet.newBuilder()
            .addField(77, UnknownFieldSet.Field.newBuilder().addVarint(5).build()).build();

    static Stream<Case> messages() {
        // Used below both as a case of its own and inside VolumeUsage's repeated fields, through
        // toBuilder.
        ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage stored = ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.newBuilder()
                .setEntity(ByteString.copyFromUtf8("user-1"))
                .setUsage(ACCOUNTINGDATAMODEL$Usage.newBuilder().setFileCount(3).setNvmeAllocatedBytes(0)
                        .setUnknownFields(UNKNOWN))
                .setUnknownFields(UNKNOWN).build();
        // Entity and error count hold default values, so the presence checks cover fields
        // explicitly set to defaults.
        MRCMANAGEMENT$VolumeUsage$EntityUsage reported = MRCMANAGEMENT$VolumeUsage$EntityUsage.newBuilder()
                .setEntity(ByteString.EMPTY)
                .setUsage(MRCMANAGEMENT$VolumeUsage$Usage.newBuilder().setLogicalBytes(1 << 20).setErrorCount(0)
                        .setUnknownFields(UNKNOWN))
                .setUnknownFields(UNKNOWN).build();
        return Stream.of(
                new Case(stored, ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage::parseFrom),
                new Case(reported, MRCMANAGEMENT$VolumeUsage$EntityUsage::parseFrom),
                new Case(COPYWORKER$CopyLocationS3Bucket.newBuilder().setUrl("https://s3.local").setObjectName("")
                        .setAccessKeyId("key").setAccessKeySecret("secret").setSessionToken("token")
                        .setUploadPartMetadata(COPYWORKER$CopyLocationS3Bucket$UploadPartMetadata.newBuilder()
                                .setUnknownFields(UNKNOWN))
                        .setUnknownFields(UNKNOWN).build(), COPYWORKER$CopyLocationS3Bucket::parseFrom),
                new Case(MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket.newBuilder().setUrl("u")
                        .setAccessKeyId("k").setAccessKeySecret("s").setPrefix("").setSessionToken("t")
                        .setUnknownFields(UNKNOWN).build(),
                        MAINTENANCEAPI$CopyFilesSettings$Job$Location$S3Bucket::parseFrom),
                new Case(MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket.newBuilder().setUrl("u")
                        .setAccessKeyId("k").setAccessKeySecret("s").setPrefix("p/").setSessionToken("")
                        .setUnknownFields(UNKNOWN).build(),
                        MGMTAPI$CopyFilesSettings$Job$Location$S3Bucket::parseFrom),
                new Case(MRCDATAMODEL$FileErrorDetailsIndexValue.newBuilder().setDummyField(false)
                        .setUnknownFields(UNKNOWN).build(), MRCDATAMODEL$FileErrorDetailsIndexValue::parseFrom),
                new Case(ACCOUNTINGDATAMODEL.VolumeUsage.newBuilder().setLastUpdateTimestampMs(7)
                        .setTotalUsage(ACCOUNTINGDATAMODEL$Usage.newBuilder().setDirectoryCount(2))
                        .addUserUsage(stored.toBuilder()).addExternalStorageUsage(stored.toBuilder())
                        .setUnknownFields(UNKNOWN).build(), ACCOUNTINGDATAMODEL.VolumeUsage.parser()::parseFrom),
                new Case(MRCMANAGEMENT.VolumeUsage.newBuilder().setCatchUpRequiredFileCount(4)
                        .setTotalUsage(reported.getUsage()).addUnlinkedFileUsage(reported)
                        .setUnknownFields(UNKNOWN).build(), MRCMANAGEMENT.VolumeUsage.parser()::parseFrom),
                new Case(MRCDATAMODEL.FileLayout.newBuilder().addSegment(MRCDATAMODEL.Segment.newBuilder()
                                .addStripe(MRCDATAMODEL.ReplicaSet.newBuilder().addDeviceId(3).addDeviceId(9)))
                        .setUnknownFields(UNKNOWN).build(), MRCDATAMODEL.FileLayout.parser()::parseFrom));
    }

    @ParameterizedTest
    @MethodSource("messages")
    void roundTripsThroughBytesKeepingUnknownFields(Case c) throws Exception {
        // Serializes the message and parses it back with the case's own parser, so nested unknown
        // fields also pass through the wire format.
        Message parsed = c.parseFrom().parse(c.message().toByteArray());

        // Protobuf message equality also compares unknown fields, nested ones included. The next
        // line checks the top-level set on its own.
        assertEquals(c.message(), parsed);
        assertEquals(UNKNOWN, parsed.getUnknownFields());
        assertEquals(c.message().getAllFields(), parsed.getAllFields());
        // Repeated fields are skipped because hasField is not defined for them. Each singular
        // field must read as present after parsing exactly when it did before, even if its value
        // is a default.
        for (FieldDescriptor field : c.message().getDescriptorForType().getFields()) {
            if (!field.isRepeated()) {
                assertEquals(c.message().hasField(field), parsed.hasField(field), field.getName());
            }
        }
    }

    @ParameterizedTest
    @MethodSource("messages")
    void printsSetFieldsWithTextFormat(Case c) {
        String text = TextFormat.printer().printToString(c.message());

        for (FieldDescriptor field : c.message().getAllFields().keySet()) {
            // Message fields print as name { and other fields as name:, so each set field's name
            // must appear in the matching form.
            assertTrue(text.contains(field.getName() + (field.getJavaType() == FieldDescriptor.JavaType.MESSAGE
                    ? " {" : ":")), text);
        }
        // The unknown field prints under its field number.
        assertTrue(text.contains("77: 5"), text);
    }

    @ParameterizedTest
    @MethodSource("messages")
    void toBuilderAndMergeFromKeepFieldsAndPresence(Case c) {
        // Builds a toBuilder copy, a fresh builder merged from the message, and an untouched
        // builder that serves as the empty baseline.
        Message copy = c.message().toBuilder().build();
        Message merged = c.message().newBuilderForType().mergeFrom(c.message()).build();
        Message empty = c.message().newBuilderForType().build();

        assertEquals(c.message(), copy);
        assertEquals(c.message(), merged);
        assertEquals(c.message().getAllFields(), merged.getAllFields());
        // Every case sets at least one field, so the loop below always checks something.
        List<FieldDescriptor> set = List.copyOf(c.message().getAllFields().keySet());
        assertFalse(set.isEmpty());
        for (FieldDescriptor field : set) {
            assertTrue(copy.getAllFields().containsKey(field), field.getName());
            // A fresh message of the same type has none of these fields set, so their presence in
            // the copy comes from copying, not from defaults.
            assertFalse(empty.getAllFields().containsKey(field), field.getName());
        }
    }
}
