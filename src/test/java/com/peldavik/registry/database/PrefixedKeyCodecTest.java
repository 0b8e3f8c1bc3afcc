/*
 * Round-trips one key through a PrefixedKeyCodec whose prefix contains non-ASCII characters.
 */
package com.peldavik.registry.database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PrefixedKeyCodecTest {

    @Test
    void decodeReturnsTheKeyThatWasEncodedUnderANonAsciiPrefix() {
        PrefixedKeyCodec codec = new PrefixedKeyCodec("größe/");

        byte[] encoded = codec.encode("volume-1");

        // ö and ß take two bytes each in UTF-8, so the encoded prefix is longer in bytes than in
        // characters, and decode has to cut the prefix by its byte length.
        assertArrayEquals("größe/volume-1".getBytes(StandardCharsets.UTF_8), encoded);
        assertEquals("volume-1", codec.decode(encoded));
    }
}
