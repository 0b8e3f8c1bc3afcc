/*
 * Checks that the hand-written protobuf parsers and enum maps in this package agree with the
 * generated message and enum classes. Each parser test builds a message from the generated builder
 * carrying only unknown fields, serializes it with the generated code, and parses it back with the
 * custom parser. The enum test looks up every constant by its wire number.
 */
package com.peldavik.proto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import org.junit.jupiter.api.Test;

class ParsersTest {

    /**
     * One varint field and one length-delimited field, so each round trip covers two wire types
     * without any declared field being set.
     */
    private static final UnknownFieldSet FIELDS = UnknownFieldSet.newBuilder()
            .addField(7, UnknownFieldSet.Field.newBuilder().addVarint(42).build())
            .addField(9, UnknownFieldSet.Field.newBuilder()
                    .addLengthDelimited(ByteString.copyFromUtf8("acl")).build())
            .build();

    @Test
    void typedParserReadsWhatTheGeneratedMessageWrote() throws Exception {
        MRCLOWLEVEL.GetAclRequest written = MRCLOWLEVEL.GetAclRequest.newBuilder()
                .setUnknownFields(FIELDS).build();

        MRCLOWLEVEL.GetAclRequest read = new GetAclRequestParser().parseFrom(written.toByteArray());

        // Equality alone could pass on an empty message, so the next line checks separately that
        // the unknown fields come back intact.
        assertEquals(written, read);
        assertEquals(FIELDS, read.getUnknownFields());
        // The test expects this three-byte input to be rejected with
        // InvalidProtocolBufferException rather than yielding a partial message.
        assertThrows(InvalidProtocolBufferException.class,
                () -> new GetAclRequestParser().parseFrom(new byte[] {(byte) 0x3a, 5, 1}));
    }

    @Test
    void rawParserReadsWhatTheGeneratedMessageWrote() throws Exception {
        STORAGESERVICEREPLICATION.BackupWriteRequest written =
                STORAGESERVICEREPLICATION.BackupWriteRequest.newBuilder().setUnknownFields(FIELDS).build();

        // The raw parser is typed as returning Object, so the comparison relies on equals of the
        // generated message; it is fed a ByteString here rather than a byte array.
        Object read = new BackupWriteRequestParser().parseFrom(written.toByteString());

        assertEquals(written, read);
        assertThrows(InvalidProtocolBufferException.class,
                () -> new BackupWriteRequestParser().parseFrom(new byte[] {(byte) 0x3a, 5, 1}));
    }

    @Test
    void enumMapsFindValuesByWireNumber() {
        for (POLICIESDATAMODEL.FileLockPolicy.LockScope scope
                : POLICIESDATAMODEL.FileLockPolicy.LockScope.values()) {
            assertEquals(scope, new FileLockScopeMap().findValueByNumber(scope.getNumber()));
        }
        for (POLICIESDATAMODEL.FileLockPolicy.LostLockBehavior behavior
                : POLICIESDATAMODEL.FileLockPolicy.LostLockBehavior.values()) {
            assertEquals(behavior, new FileLostLockBehaviorMap().findValueByNumber(behavior.getNumber()));
        }
        // 99 is used as a number the test expects no constant to carry; the maps return null for
        // it instead of throwing.
        assertNull(new FileLockScopeMap().findValueByNumber(99));
        assertNull(new FileLostLockBehaviorMap().findValueByNumber(99));
    }
}
