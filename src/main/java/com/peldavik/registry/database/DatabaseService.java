/*
 * Every public read or write first calls checkPrimary, so a replica that is not primary throws
 * NOT_MASTER before touching any data. Keys are encoded by the table's codec, and records are
 * stored as message bytes in one sorted map shared by all tables. setPrimary flips the flag and
 * then notifies every registered listener.
 */
package com.peldavik.registry.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.DIRTYPES;
import com.peldavik.proto.RPC;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry database of this replica, kept in memory. Each table stores its records as
 * serialized messages under keys made by a PrefixedKeyCodec of its own prefix. Only the primary
 * replica serves the tables; the MasterStateListeners are told when this replica becomes or stops
 * being primary.
 */
public class DatabaseService {

    /**
     * Unsigned lexicographic order keeps all keys that share a prefix next to each other, which
     * scan relies on to stop at the first key outside the table.
     */
    private final NavigableMap<ByteString, ByteString> records =
            new ConcurrentSkipListMap<>(ByteString.unsignedLexicographicalComparator());
    /**
     * Holds one codec per table name, created on first use by codec().
     */
    private final Map<String, KeyCodec> codecs = new ConcurrentHashMap<>();
    private final List<MasterStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a value set by setPrimary is seen by other threads calling checkPrimary.
     */
    private volatile boolean primary;

    public void checkPrimary() throws ErrorResponseException {
        if (!primary) {
            throw new ErrorResponseException(RPC.ErrorType.NOT_MASTER, "This registry replica is not primary");
        }
    }

    public void addMasterStateListener(MasterStateListener listener) {
        listeners.add(listener);
    }

    /**
     * The flag is set before the listeners run, so a listener that calls back into put or get sees
     * the new state; each listener gets the default sequence number.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
        for (MasterStateListener listener : listeners) {
            listener.onMasterStateChanged(primary, DIRTYPES.DatabaseSequenceNumber.getDefaultInstance());
        }
    }

    public void put(String table, String key, MessageLite record) throws ErrorResponseException {
        checkPrimary();
        // Copying the encoded bytes into a ByteString gives an immutable map key; a put under an
        // existing key replaces the old record.
        records.put(ByteString.copyFrom(codec(table).encode(key)), record.toByteString());
    }

    public void delete(String table, String key) throws ErrorResponseException {
        checkPrimary();
        records.remove(ByteString.copyFrom(codec(table).encode(key)));
    }

    /**
     * @return the record stored under the key, or null.
     */
    public <M> M get(String table, String key, Parser<M> parser) throws ErrorResponseException {
        checkPrimary();
        ByteString record = records.get(ByteString.copyFrom(codec(table).encode(key)));
        // A missing key yields null, but a stored record that fails to parse throws.
        return record == null ? null : parse(parser, record);
    }

    /**
     * @return the records of the table by key, in key order.
     */
    public <M> Map<String, M> scan(String table, Parser<M> parser) throws ErrorResponseException {
        checkPrimary();
        KeyCodec codec = codec(table);
        ByteString prefix = ByteString.copyFrom(codec.getPrefixBytes());
        Map<String, M> result = new LinkedHashMap<>();
        // tailMap starts at the first key not below the prefix; the loop breaks at the first key
        // without it, so an empty table gives an empty map.
        for (Map.Entry<ByteString, ByteString> record : records.tailMap(prefix).entrySet()) {
            if (!record.getKey().startsWith(prefix)) {
                break;
            }
            result.put(codec.decode(record.getKey().toByteArray()), parse(parser, record.getValue()));
        }
        return result;
    }

    private KeyCodec codec(String table) {
        // The lambda's argument is the table name, so table "jobs" gets a codec built with
        // "jobs/".
        return codecs.computeIfAbsent(table, prefix -> new PrefixedKeyCodec(prefix + "/"));
    }

    private static <M> M parse(Parser<M> parser, ByteString record) throws ErrorResponseException {
        try {
            return parser.parseFrom(record);
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are reported as INTERNAL_SERVER_ERROR rather than returned as null.
            throw new ErrorResponseException(RPC.ErrorType.INTERNAL_SERVER_ERROR, "Corrupt record: %s", e);
        }
    }
}
