/*
 * Adds a fixed prefix to string keys when encoding them as UTF-8 bytes, and skips that many bytes
 * when decoding.
 */
package com.peldavik.registry.database;

import java.nio.charset.Charset;

/**
 * {@link KeyCodec} that adds/strips a fixed prefix to/from each key.
 */
class PrefixedKeyCodec implements KeyCodec
{
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private final String prefix;
    private final byte[] prefixBytes;
    private final int prefixLength;

    PrefixedKeyCodec(String prefix)
    {
        this.prefix = prefix;
        this.prefixLength = prefix.getBytes(CHARSET).length;
        this.prefixBytes = prefix.getBytes(CHARSET);
    }

    @Override
    public byte[] encode(String key)
    {
        return (prefix + key).getBytes(CHARSET);
    }

    @Override
    public byte[] getPrefixBytes()
    {
        return prefixBytes;
    }

    @Override
    public String decode(final byte[] key)
    {
        // Skips the prefix by byte count without checking its bytes: with prefix "vol/" (4 bytes),
        // the bytes of "vol/a" decode from offset 4, length 1, to "a".
        return new String(key, prefixLength, key.length - prefixLength,
                CHARSET);
    }
}
