package com.peldavik.metadata.store;

import com.google.protobuf.ByteString;
import com.peldavik.metadata.FileAttributes;
import com.peldavik.metadata.FileMetadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The metadata of one volume, kept in memory: its files with their metadata, attributes and
 * extended attributes, and the names of its users and groups.
 */
public class MetadataStore {

    private final ByteString volumeId;
    /**
     * A sorted map, so file ids iterate in ascending order; the other maps are unordered.
     */
    final Map<Long, FileMetadata> files = new ConcurrentSkipListMap<>();
    final Map<Long, FileAttributes> attributes = new ConcurrentHashMap<>();
    final Map<Long, Map<String, ByteString>> extendedAttributes = new ConcurrentHashMap<>();
    final Map<Long, ByteString> users = new ConcurrentHashMap<>();
    final Map<Long, ByteString> groups = new ConcurrentHashMap<>();

    public MetadataStore(ByteString volumeId) {
        this.volumeId = volumeId;
    }

    public ByteString getVolumeId() {
        return volumeId;
    }

    public void putFile(long fileId, FileMetadata metadata, FileAttributes fileAttributes) {
        // Attributes go in before metadata, so a file found in files already has its attributes.
        attributes.put(fileId, fileAttributes);
        files.put(fileId, metadata);
    }

    public void setExtendedAttribute(long fileId, String name, ByteString value) {
        // The inner map is concurrent too, so one file's attributes may be set from several
        // threads.
        extendedAttributes.computeIfAbsent(fileId, id -> new ConcurrentHashMap<>()).put(name, value);
    }

    public void putUser(long userId, ByteString name) {
        users.put(userId, name);
    }

    public void putGroup(long groupId, ByteString name) {
        groups.put(groupId, name);
    }

    /**
     * @param key the key of the volume's records the transaction reads
     */
    public MetadataTransaction beginTransaction(ByteString key, IsolationLevel isolationLevel) {
        return new MetadataTransaction(this, key);
    }
}
