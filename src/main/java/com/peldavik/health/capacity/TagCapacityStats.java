package com.peldavik.health.capacity;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/** Keeps capacity stats for all usable failure domain tag values. */
class TagCapacityStats {
    /** The per tag capacity stats. */
    private final SortedMap<String, CapacityStats> tagStats = new TreeMap<>();

    /** The total capacity stats. */
    private final CapacityStats totalStats = new CapacityStats();

    boolean isEmpty() {
        return tagStats.isEmpty();
    }

    /** Returns the number of different failure domain tags that have non-zero device counts. */
    int countUsableTags() {
        int result = 0;
        for (CapacityStats stats : tagStats.values()) {
            if (stats.getUsableDeviceCount() > 0) {
                ++result;
            }
        }
        return result;
    }

    /** Adds one failure domain, device capacity sample to the tag's and the total stats. */
    void addSample(String tag, long totalBytes, long usedBytes, long bytesPerDomain) {
        // Devices without a value for this domain type must not be sampled; empty tags are
        // rejected.
        assert !tag.isEmpty();
        CapacityStats tagStat = tagStats.get(tag);
        if (tagStat == null) {
            tagStat = new CapacityStats();
            tagStats.put(tag, tagStat);
        }
        tagStat.addSample(totalBytes, usedBytes, bytesPerDomain);
        // Each sample also goes into the group total, which findTooFullEntry compares against each
        // domain.
        totalStats.addSample(totalBytes, usedBytes, bytesPerDomain);
    }

    /**
     * Returns the first domain entry whose data does not fit into the free space of the other domains,
     * or null if there is none.
     */
    Map.Entry<String, CapacityStats> findTooFullEntry() {
        long totalFreeBytes = totalStats.getFreeBytes();
        for (Map.Entry<String, CapacityStats> entry : tagStats.entrySet()) {
            CapacityStats stats = entry.getValue();
            // Example: 100 GB free in total, 30 GB of it in this domain, domain size 80 GB gives
            // 70 < 80, so this domain's data cannot move into the other domains.
            if (totalFreeBytes - stats.getFreeBytes() < stats.getDomainSize()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the first domain entry that is too full to recover a single failing device within it,
     * or null if there is none.
     */
    Map.Entry<String, CapacityStats> findEntryTooFullForDevice() {
        // TreeMap order makes the reported domain the one with the smallest tag.
        for (Map.Entry<String, CapacityStats> entry : tagStats.entrySet()) {
            final CapacityStats stats = entry.getValue();
            if (stats.isTooFull()) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(tagStats.keySet());
    }
}
