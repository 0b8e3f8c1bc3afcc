/*
 * Groups the devices of one content type under one or more tag sets and merges the volume uuids
 * that each policy places on them. The constructor creates empty stats for every storage tier and
 * every failure domain type, so getTierStats and getDomainStats always find an entry for any enum
 * value. addDevice then adds online devices into those stats. Later tag sets join through
 * addTagSet, and the first one added stands for the group.
 */
package com.peldavik.health.capacity;

import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.registry.database.model.FilePlacementPolicy;
import com.peldavik.server.model.DeviceInfo;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Devices of one content type that the same tag sets select, the volumes placed on them by
 * policy, and their capacity by storage tier and by failure domain.
 */
class DeviceGroup {
    private final DIRDATAMODEL.DeviceContent.ContentType contentType;
    /**
     * The constructor's tag set is always element 0, and addTagSet appends the later ones.
     */
    private final List<SortedSet<String>> tagFilters = new ArrayList<>();
    private final Map<FilePlacementPolicy, Set<String>> volumeUuidsByPolicy = new HashMap<>();
    /**
     * Stored as given, not copied, so getDeviceIds hands out this same BitSet.
     */
    private final BitSet deviceIds;
    private final Map<StorageTier, UsageStats> tierStats = new EnumMap<>(StorageTier.class);
    private final Map<GLOBALCONFIGURATION.FailureDomainType, TagCapacityStats> domainStats =
            new EnumMap<>(GLOBALCONFIGURATION.FailureDomainType.class);

    DeviceGroup(DIRDATAMODEL.DeviceContent.ContentType contentType, SortedSet<String> tagSet,
                Map<FilePlacementPolicy, Set<String>> volumeUuidsByPolicy, BitSet deviceIds) {
        this.contentType = contentType;
        this.deviceIds = deviceIds;
        for (StorageTier tier : StorageTier.values()) {
            tierStats.put(tier, new UsageStats());
        }
        for (GLOBALCONFIGURATION.FailureDomainType type : GLOBALCONFIGURATION.FailureDomainType.values()) {
            domainStats.put(type, new TagCapacityStats());
        }
        // Registers the constructor's tag set and policies through the same path that later merges
        // use.
        addTagSet(tagSet, volumeUuidsByPolicy);
    }

    BitSet getDeviceIds() {
        return deviceIds;
    }

    void addTagSet(SortedSet<String> tagSet, Map<FilePlacementPolicy, Set<String>> volumeUuidsByPolicy) {
        tagFilters.add(tagSet);
        // A policy seen before gets the new uuids added to its existing set. The TreeSet drops
        // duplicates and keeps the uuids sorted, so {b} then {a, b} gives [a, b].
        volumeUuidsByPolicy.forEach((policy, uuids) ->
                this.volumeUuidsByPolicy.computeIfAbsent(policy, p -> new TreeSet<>()).addAll(uuids));
    }

    SortedSet<String> getTagSet() {
        // Always the constructor's tag set, and tagFilters is never empty after construction.
        return tagFilters.get(0);
    }

    List<SortedSet<String>> getTagFilters() {
        return tagFilters;
    }

    boolean hasTag(String tag) {
        // True when any of the group's tag sets holds the tag, not only the first one.
        return tagFilters.stream().anyMatch(tagSet -> tagSet.contains(tag));
    }

    /**
     * Counts an online device into its storage tier and failure domains; other devices are not
     * usable.
     */
    void addDevice(DeviceInfo device) {
        if (device.getDeviceStatus() != DIRDATAMODEL.StorageDevice.Status.ONLINE) {
            return;
        }
        // Online devices that are not available are still counted, in their own tier.
        StorageTier tier = device.isAvailable() ? StorageTier.ONLINE_AVAILABLE : StorageTier.ONLINE_UNAVAILABLE;
        // Used bytes are passed twice: once as used space, and once as the data that would have to
        // move if the device's domain failed.
        tierStats.get(tier).addSample(device.getTotalBytes(), device.getUsedBytes(), device.getUsedBytes());
        for (GLOBALCONFIGURATION.FailureDomainType type : GLOBALCONFIGURATION.FailureDomainType.values()) {
            String domain = device.getFailureDomain(type);
            // A device with an empty domain name for this type is left out of that type's stats.
            // Its tier stats still count it.
            if (!domain.isEmpty()) {
                domainStats.get(type).addSample(domain, device.getTotalBytes(), device.getUsedBytes(),
                        device.getUsedBytes());
            }
        }
    }

    UsageStats getTierStats(StorageTier tier) {
        return tierStats.get(tier);
    }

    TagCapacityStats getDomainStats(GLOBALCONFIGURATION.FailureDomainType type) {
        return domainStats.get(type);
    }

    Iterable<FilePlacementPolicy> getPolicies() {
        return volumeUuidsByPolicy.keySet();
    }

    /**
     * @return the uuids of the volumes placed here by the policy, in order.
     */
    Set<String> getVolumeUuids(FilePlacementPolicy policy) {
        // A policy with no volumes here gets an empty immutable set, not null.
        return volumeUuidsByPolicy.getOrDefault(policy, Set.of());
    }

    @Override
    public String toString() {
        return contentType + " " + tagFilters + " devices " + deviceIds + " " + tierStats + " domains " + domainStats;
    }
}
