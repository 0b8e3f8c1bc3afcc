package com.peldavik.registry.database;

/**
 * Turns the string keys of a registry database table into byte keys and back.
 */
interface KeyCodec
{
    byte[] encode(String key);

    /**
     * The bytes that begin every key this codec encodes for its table.
     */
    byte[] getPrefixBytes();

    /**
     * Turns a byte key made by encode back into its string key.
     */
    String decode(byte[] key);
}
