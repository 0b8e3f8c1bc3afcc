/*
 * Derives storage device groups from the tag filters of volume placement policies, then exports
 * per-group capacity gauges and raises health reasons when a group lacks the targets or free space
 * that its volumes' redundancy needs. The call order is fixed. refresh builds a map from tag sets
 * to policies and volume UUIDs. updateMetrics does nothing until that map exists; it matches
 * devices against the map, merges tag sets that select the same devices into one DeviceGroup,
 * fills the groups and publishes them. addHealthReasons and the describe methods read those
 * published groups and see none before updateMetrics has run. Both shared fields are volatile, are
 * replaced whole and are read into locals.
 */
package com.peldavik.health.capacity;

import com.google.protobuf.ProtocolStringList;
import com.peldavik.health.checks.Refreshable;
import com.peldavik.monitoring.metrics.MetricGauge;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.Metrics;
import com.peldavik.proto.POLICIESDATAMODEL;
import com.peldavik.registry.database.model.FilePlacementPolicy;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.DeviceInfo;
import com.peldavik.server.model.VolumeInfo;
import com.peldavik.util.ByteFormat;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Evaluates the capacity and redundancy requirements for groups of devices with the same content type
 * and matching device tags, and reports them as metrics and health reasons.
 */
public class DeviceGroupHealth implements Refreshable {

    /**
     * Marks a negated tag: toTagSet adds it, matchesTag strips it before the lookup, and
     * describeTagFilter renders it as "_not_ ".
     */
    public static final String NEGATION_PREFIX = "~";

    /**
     * The capacity metrics computed here are broken down by the device group tags, the
     * latter include the storage tier (SSD or HDD).
     */
    private static final MetricGauge TOTAL_CAPACITY_METRIC = new MetricGauge(
            "/health/usable_total_capacity", Metrics.MetricDescription.Unit.BYTES, "Usable total capacity by device group");
    /**
     * The gauges are static, so every instance of this class writes to and clears the same four
     * gauges. Labels come from describeTags.
     */
    private static final MetricGauge FREE_CAPACITY_METRIC = new MetricGauge(
            "/health/usable_free_capacity", Metrics.MetricDescription.Unit.BYTES, "Usable free capacity by device group");
    private static final MetricGauge DEVICE_COUNT_METRIC = new MetricGauge(
            "/health/usable_device_count", Metrics.MetricDescription.Unit.NO_UNIT, "Usable devices by device group");
    /**
     * The exported value is a fraction of free over total bytes, not scaled by 100. For example,
     * 50 free bytes of 1000 export 0.05.
     */
    private static final MetricGauge TOO_FULL_FREE_PERCENT_METRIC = new MetricGauge(
            "/health/device_group_too_full_free_percentage", Metrics.MetricDescription.Unit.NO_UNIT,
            "Free percentage by too-full device group");

    private static final String MSG_GROUP_LOW_SPACE =
            "Devices grouped by %s have only %s of usable free space left, which is not enough to regenerate "
                    + "redundancy for a single defective device. Please add more devices or tier out data.";

    /**
     * Arguments in order: tag filter, domain type, free bytes, domain name.
     */
    private static final String MSG_DOMAIN_OUTAGE_LOW_SPACE =
            "Devices grouped by %s of failure domain type %s have only %s of usable free space left, "
                    + "which is not enough to regenerate redundancy for failure domain %s on outage. "
                    + "Please add more devices or tier out data.";

    /**
     * Arguments in order: tag filter, domain type, domain name, free bytes; the name comes before
     * the bytes, unlike the previous message.
     */
    private static final String MSG_NAMED_DOMAIN_LOW_SPACE =
            "Devices grouped by %s of failure domain type %s and name %s have only %s of usable free space left, "
                    + "which is not enough to regenerate redundancy for a single defective device. "
                    + "Please add more devices or tier out data.";

    private static final String MSG_NO_DISTINCT_TARGETS =
            "No files can be created for volume %s at devices grouped by %s, because there are "
                    + "not enough distinct targets for failure domain type %s. Please add more devices or tier out data.";

    /**
     * Compared by enum number in addHealthReasons: only domain types numbered below this one, or
     * no domain type, get the recovery-insufficient reason when replicas equal targets.
     */
    static final GLOBALCONFIGURATION.FailureDomainType RACK_DOMAIN_TYPE = GLOBALCONFIGURATION.FailureDomainType.RACK;
    private static final String MSG_DOMAIN_RECOVERY_INSUFFICIENT =
            "Files created for volume %s at devices grouped by %s with failure domain type %s "
                    + "have not enough distinct targets to recover from a single failing domain. "
                    + "Please add more devices or tier out data.";

    private static final String MSG_DEVICE_RECOVERY_INSUFFICIENT =
            "Files created for volume %s at devices grouped by %s have "
                    + "not enough distinct targets to recover from a single device failure. "
                    + "Please add more devices or tier out data.";

    /**
     * Raised when a replicated policy has fewer than 3 replicas but names a failure domain type;
     * the other checks still run afterwards.
     */
    private static final String MSG_UNSATISFIABLE_UNREPLICATED =
            "The unreplicated files created for volume %s at devices grouped by %s, have"
                    + " the unsatisfiable failure domain type '%s' requirement. "
                    + "Please change the policy configuration to place each replica on a different 'disk' instead.";
    /**
     * Devices with no content of this type are left out of every group, and the type is handed to
     * each DeviceGroup.
     */
    private final DIRDATAMODEL.DeviceContent.ContentType contentType;

    /**
     * Maps device tag sets to the placement policies targeting them and the UUIDs of the volumes
     * using each policy. Null until {@link #refresh(ClusterSnapshot)} has run.
     */
    private volatile Map<SortedSet<String>, Map<FilePlacementPolicy, Set<String>>> tagGroups;

    /** The list of device groups in the current {@link #tagGroups}. */
    volatile List<DeviceGroup> groups;

    public DeviceGroupHealth(DIRDATAMODEL.DeviceContent.ContentType contentType) {
        this.contentType = contentType;
    }


    /** Clears all exported fields in all metrics used by this instance as values and labels. */
    public void clearMetrics() {
        // These clear the shared static gauges, so the metrics of every instance go.
        TOTAL_CAPACITY_METRIC.clear();
        FREE_CAPACITY_METRIC.clear();
        DEVICE_COUNT_METRIC.clear();
        TOO_FULL_FREE_PERCENT_METRIC.clear();
    }

    /** Computes the tag groups targeted by the volumes of the current cluster. */
    @Override
    public void refresh(ClusterSnapshot clusterSnapshot) {
        // Built in a fresh map and assigned only at the end, so concurrent readers see either the
        // previous map or the finished one, never a partial one.
        final Map<SortedSet<String>, Map<FilePlacementPolicy, Set<String>>> result = new HashMap<>();

        for (VolumeInfo volume : clusterSnapshot.getVolumes()) {
            final FilePlacementPolicy policy = volume.getPlacementPolicy();
            // A volume without tag-based placement gets the empty set, which matches every device
            // because the match loop in updateMetrics then checks no tag.
            SortedSet<String> targetTags = policy.hasFileTagBasedPlacement()
                    ? toTagSet(policy.getFileTags(), policy.getFileTagsNot()) : Collections.emptySortedSet();
            switch (policy.getTieringMode()) {
                // The volume is registered under two tag sets, one per medium. For example, file
                // tags {fast} give {fast, ssd} and {fast, hdd}, so capacity is checked against
                // both device populations.
                case AUTOMATIC_HDD_SSD:
                    // Automatic_HDD_SSD uses a combination of both SSD and HDD, so we simulate with scenarios
                    SortedSet<String> ssd = new TreeSet<>(targetTags);
                    ssd.add("ssd");
                    addToTagGroup(result, ssd, volume.getUuid(), policy);
                    SortedSet<String> hdd = new TreeSet<>(targetTags);
                    hdd.add("hdd");
                    addToTagGroup(result, hdd, volume.getUuid(), policy);
                    break;
                default:
                    addToTagGroup(result, targetTags, volume.getUuid(), policy);
            }
        }
        // Volatile write that publishes the complete map.
        this.tagGroups = result;
    }

    /** Updates this instances group metrics and capacity stats. */
    public void updateMetrics(ClusterSnapshot clusterSnapshot) {
        // Until refresh has run there is nothing to match devices against, and the metrics and
        // groups keep their previous values.
        if (tagGroups == null) {
            return;
        }
        // The field is read once so that the whole run uses one map even if refresh replaces it
        // meanwhile.
        final Map<SortedSet<String>, Map<FilePlacementPolicy, Set<String>>> tagGroups = this.tagGroups;
        // maps device tag sets tags to bitset of device ids
        final Map<SortedSet<String>, BitSet> deviceTagMap = new HashMap<>();
        final BitSet allDeviceIds = new BitSet();
        // The empty tag set is always present and collects every eligible device, so an
        // all-devices group always exists. It has policies only if some volume has empty target
        // tags.
        deviceTagMap.put(new TreeSet<>(), allDeviceIds);
        for (DeviceInfo device : clusterSnapshot.getDevices()) {
            // Decommissioned devices and devices without this content type are in no bitset and so
            // count toward no group or metric.
            if (device.getContent(contentType) == null
                    || device.getDeviceStatus() == DIRDATAMODEL.StorageDevice.Status.DECOMMISSIONED) {
                continue;
            }
            // BitSet indexes are ints, so ids must fit. The assert only runs when assertions are
            // enabled; otherwise the cast below narrows the id silently.
            assert device.getDeviceId() > 0 && device.getDeviceId() < Integer.MAX_VALUE :
                    "Invalid device id: " + device.getDeviceId();
            final int deviceId = (int) device.getDeviceId();
            allDeviceIds.set(deviceId);
            final Collection<String> deviceTags = device.getTags();
            // Each device is tested against each tag set, so the cost grows with devices times tag
            // sets times tags.
            for (SortedSet<String> tagSet : tagGroups.keySet()) {
                boolean matchesTags = true;
                for (String tag : tagSet) {
                    // A tag set is a conjunction: {ssd, ~archive} matches device tags [ssd, rack1]
                    // but not [ssd, archive].
                    matchesTags &= matchesTag(deviceTags, tag);
                }
                if (matchesTags) {
                    // Bitsets are created only on the first match. A tag set that matches no
                    // device gets no entry and therefore no group, so its volumes are not
                    // evaluated.
                    BitSet ids = deviceTagMap.get(tagSet);
                    if (ids == null) {
                        ids = new BitSet();
                        deviceTagMap.put(tagSet, ids);
                    }
                    ids.set(deviceId);
                }
            }
        }
        final List<DeviceGroup> result = new ArrayList<>();
        // HashMap order is unspecified, so which tag set of a merged group becomes its primary tag
        // set, used for names and lookups, depends on iteration order.
        for (Map.Entry<SortedSet<String>, BitSet> entry : deviceTagMap.entrySet()) {
            final SortedSet<String> tagSet = entry.getKey();
            final BitSet deviceIds = entry.getValue();
            boolean duplicate = false;
            for (DeviceGroup group : result) {
                // BitSet equality compares the set bits only. Tag sets that select exactly the
                // same devices are merged, for example {} and {ssd} when every device carries ssd.
                if (deviceIds.equals(group.getDeviceIds())) {
                    // The merged tag set brings its own policies and volumes into the existing
                    // group.
                    group.addTagSet(tagSet, tagGroups.getOrDefault(tagSet, Collections.emptyMap()));
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                final Map<FilePlacementPolicy, Set<String>> locatedVolumeIdsMap =
                        tagGroups.getOrDefault(tagSet, Collections.emptyMap());
                result.add(new DeviceGroup(contentType, tagSet, locatedVolumeIdsMap, deviceIds));
            }
        }
        // Add all devices to the respective device groups and export the group metrics.
        Map<String, Double> totalCapacityMap = new TreeMap<>();
        Map<String, Double> freeCapacityMap = new TreeMap<>();
        Map<String, Double> deviceCountMap = new TreeMap<>();
        Map<String, Double> tooFullFreePercent = new TreeMap<>();
        for (DeviceGroup group : result) {
            // The primary tag set's bitset equals the group's device ids, since the group was
            // created from it.
            final BitSet deviceIds = deviceTagMap.get(group.getTagSet());
            for (int deviceId = deviceIds.nextSetBit(0); deviceId >= 0;
                 deviceId = deviceIds.nextSetBit(deviceId + 1)) {
                // An id with no DeviceInfo in the snapshot is skipped rather than failing the
                // group.
                DeviceInfo deviceInfo = clusterSnapshot.getDevice(deviceId);
                if (deviceInfo != null) {
                    group.addDevice(deviceInfo);
                }
            }
            // Only online available devices feed the metrics, since only they can take recovered
            // data.
            final UsageStats tierStats = group.getTierStats(StorageTier.ONLINE_AVAILABLE);

            // Only report on devices that are usable for recovery
            long groupTotalCapacity = tierStats.totalBytes;
            long groupFreeCapacity = groupTotalCapacity - tierStats.usedBytes;
            // The label comes from the primary tag set only, for example "tags=fast+ssd" or
            // "tags=ALL" for the empty set.
            String groupName = describeTags(group.getTagSet());
            totalCapacityMap.put(groupName, (double) groupTotalCapacity);
            freeCapacityMap.put(groupName, (double) groupFreeCapacity);
            deviceCountMap.put(groupName, (double) tierStats.deviceCount);

            // Only too-full groups get a free-fraction entry, so the gauge lists just those
            // groups.
            if (tierStats.isTooFull()) {
                tooFullFreePercent.put(groupName, (double) groupFreeCapacity / (double) groupTotalCapacity);
            }
        }
        // Each gauge gets a full, key-sorted map, so groups that no longer exist are no longer in
        // the maps passed here.
        TOTAL_CAPACITY_METRIC.setValues(totalCapacityMap);
        FREE_CAPACITY_METRIC.setValues(freeCapacityMap);
        DEVICE_COUNT_METRIC.setValues(deviceCountMap);
        TOO_FULL_FREE_PERCENT_METRIC.setValues(tooFullFreePercent);
        // Published last, so readers see the new groups only after all metrics are set.
        this.groups = result;
    }

    /**
     * Adds health reasons for device groups that cannot satisfy the redundancy or capacity
     * requirements of the volumes placed on them.
     */
    public void addHealthReasons(HEALTHMANAGER.HealthManagerStatus.Builder healthDetail) {

        // Before updateMetrics has run, getGroups yields an empty list and no reasons are added.
        for (DeviceGroup group : getGroups()) {
            for (FilePlacementPolicy volumeTargetPolicy : group.getPolicies()) {
                // Policies without file redundancy have no replica or target counts, so nothing is
                // checked.
                if (!volumeTargetPolicy.hasFileRedundancy()) {
                        continue;
                }
                String volumeNames = describeVolumes(group.getVolumeUuids(volumeTargetPolicy));
                // describeVolumes returns an empty string only for an empty UUID set, so policies
                // with no volume in this group are skipped.
                if (volumeNames.isEmpty()) {
                    continue;
                }

                // #replicas and #targets (either #devices or #domains)
                final int replicationFactor;
                final int targetCount;
                final GLOBALCONFIGURATION.FailureDomainType failureDomainType = volumeTargetPolicy.getFailureDomainType();

                if (volumeTargetPolicy.getRedundancy() == POLICIESDATAMODEL.FileRedundancyPolicy.Redundancy.AUTO_WRITE_SEQUENTIAL) {
                    // In sequential-write auto mode, a group without the ssd tag is judged by the
                    // EC schema, if there is one, and any other group by the replication factor.
                    boolean hasSsd = group.hasTag("ssd");
                    if (!hasSsd && volumeTargetPolicy.hasEcPolicy()) {
                        POLICIESDATAMODEL.EcRedundancyDetailsPolicy.DistributionSchema distributionSchema = volumeTargetPolicy.getEcPolicy().getDistributionSchema();
                        // For example, a 4 data plus 2 coding schema gives ceilDiv(4, 2) = 3 as
                        // the replica equivalent and 6 targets per file.
                        replicationFactor = ceilDiv(distributionSchema.getDataStripeCount(), distributionSchema.getCodingStripeCount());
                        targetCount = distributionSchema.getDataStripeCount() + distributionSchema.getCodingStripeCount();
                    } else {
                        replicationFactor = volumeTargetPolicy.getReplicationPolicy().getReplicationFactor();
                        targetCount = replicationFactor;
                        // Only the reason is added. The distinct-target checks below still run
                        // with this replication factor.
                        if (replicationFactor < 3 && failureDomainType != null) {
                            healthDetail.addSystemHealthReason(String.format(
                                    MSG_UNSATISFIABLE_UNREPLICATED,
                                    volumeNames,
                                    describeTagFilter(group.getTagFilters()),
                                    volumeTargetPolicy.getFailureDomainTypeName()
                            ));
                        }
                    }
                } else if (volumeTargetPolicy.getRedundancy() == POLICIESDATAMODEL.FileRedundancyPolicy.Redundancy.REPLICATION) {
                    replicationFactor = volumeTargetPolicy.getReplicationPolicy().getReplicationFactor();
                    targetCount = replicationFactor;
                    if (replicationFactor < 3 && failureDomainType != null) {
                        healthDetail.addSystemHealthReason(String.format(
                                MSG_UNSATISFIABLE_UNREPLICATED,
                                volumeNames,
                                describeTagFilter(group.getTagFilters()),
                                volumeTargetPolicy.getFailureDomainTypeName()
                        ));
                    }
                } else {
                    // Any remaining redundancy is taken to be EC; the assert only fires with
                    // assertions enabled.
                    assert volumeTargetPolicy.getRedundancy() == POLICIESDATAMODEL.FileRedundancyPolicy.Redundancy.EC;
                    POLICIESDATAMODEL.EcRedundancyDetailsPolicy.DistributionSchema distributionSchema = volumeTargetPolicy.getEcPolicy().getDistributionSchema();
                    replicationFactor = ceilDiv(distributionSchema.getDataStripeCount(), distributionSchema.getCodingStripeCount());
                    targetCount = distributionSchema.getDataStripeCount() + distributionSchema.getCodingStripeCount();
                }

                // Unavailable but online devices count here too, unlike the capacity metrics,
                // which use only the available tier.
                int usableDeviceCount = group.getTierStats(StorageTier.ONLINE_AVAILABLE).getUsableDeviceCount()
                                + group.getTierStats(StorageTier.ONLINE_UNAVAILABLE).getUsableDeviceCount();
                // Without a domain type each usable device is its own target; with one, each
                // domain tag value that has a usable device is one target.
                int distinctTargets = failureDomainType == null
                        ? usableDeviceCount : group.getDomainStats(failureDomainType).countUsableTags();
                // The three branches exclude each other, so a policy gets at most one of these
                // reasons. For example, 3 replicas across 2 racks cannot be placed at all.
                if (distinctTargets < replicationFactor) {
                    healthDetail.addSystemHealthReason(String.format(
                            MSG_NO_DISTINCT_TARGETS,
                            volumeNames,
                            describeTagFilter(group.getTagFilters()),
                            volumeTargetPolicy.getFailureDomainTypeName()));
                } else if (replicationFactor == distinctTargets
                        && (failureDomainType == null
                            || failureDomainType.getNumber() < RACK_DOMAIN_TYPE.getNumber())) {
                    // Reached when replicas exactly equal targets and the domain type is missing
                    // or numbered below the rack type, so a failed target leaves no spare to
                    // rebuild onto. For example, 3 replicas on exactly 3 devices.
                    healthDetail.addSystemHealthReason(String.format(
                            MSG_DOMAIN_RECOVERY_INSUFFICIENT,
                            volumeNames,
                            describeTagFilter(group.getTagFilters()),
                            volumeTargetPolicy.getFailureDomainTypeName()));
                } else if (usableDeviceCount <= targetCount) {
                    // Reached only when there are enough distinct targets. With EC 4+2 on 6 usable
                    // devices, targetCount 6 leaves no spare device for a rebuild.
                    healthDetail.addSystemHealthReason(String.format(
                            MSG_DEVICE_RECOVERY_INSUFFICIENT,
                            volumeNames,
                            describeTagFilter(group.getTagFilters())));
                }
            }

            // Are there enough free devices to recover from the failure of at least one device?
            final UsageStats allDomains = group.getTierStats(StorageTier.ONLINE_AVAILABLE);
            // This group-level check runs after all policy checks of the group.
            if (allDomains.isTooFull()) {
                healthDetail.addSystemHealthReason(String.format(
                        MSG_GROUP_LOW_SPACE,
                        describeTagFilter(group.getTagFilters()),
                        ByteFormat.format(allDomains.getFreeBytes())));
                // A group that is too full as a whole gets only this space reason, and the
                // per-domain checks are skipped.
                continue;
            }

            // For each failure domain type, is there at least one domain that has only free space for one failing entity
            // of its domain type?
            for (GLOBALCONFIGURATION.FailureDomainType type : GLOBALCONFIGURATION.FailureDomainType.values()) {
                // Every failure domain type is examined, not just those named by the group's
                // policies.
                TagCapacityStats failureDomainStats = group.getDomainStats(type);
                // Finds the first domain, in sorted tag order, whose domain size exceeds the free
                // space of all other domains. For example, with 10 TB free in total and 4 TB of it
                // in rack A, rack A fails if its size is over 6 TB.
                Map.Entry<String, CapacityStats> tooFullDomain = failureDomainStats.findTooFullEntry();
                if (tooFullDomain != null) {
                    healthDetail.addSystemHealthReason(String.format(
                            MSG_DOMAIN_OUTAGE_LOW_SPACE,
                            describeTagFilter(group.getTagFilters()),
                            type,
                            ByteFormat.format(tooFullDomain.getValue().getFreeBytes()),
                            tooFullDomain.getKey()));
                    // Report only one such failure domain state.
                    break;
                }

                // Is there a domain without enough free space to replace a single failing device within it?
                Map.Entry<String, CapacityStats> domainTooFullForDevice = failureDomainStats.findEntryTooFullForDevice();
                // Reached only when no domain of this type failed the outage check. It finds the
                // first domain whose own stats are too full to rebuild one device inside it.
                if (domainTooFullForDevice != null) {
                    healthDetail.addSystemHealthReason(String.format(
                            MSG_NAMED_DOMAIN_LOW_SPACE,
                            describeTagFilter(group.getTagFilters()),
                            type,
                            domainTooFullForDevice.getKey(),
                            ByteFormat.format(domainTooFullForDevice.getValue().getFreeBytes())));
                    // Report only one such failure domain state.
                    break;
                }
            }
        }
    }

    /**
     * Before updateMetrics has run, an empty list is returned. Afterwards the published list
     * itself is returned.
     */
    public List<DeviceGroup> getGroups() {
        if (groups == null) {
            return Collections.emptyList();
        }
        return groups;
    }

    /**
     * Keys are the primary tag sets' string forms, sorted by the TreeMap, so merged tag sets do
     * not appear as keys.
     */
    public Map<String, String> getSummaryMap() {
        if (groups == null) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new TreeMap<>();
        for (DeviceGroup group : groups) {
            result.put(group.getTagSet().toString(), group.toString());
        }
        return result;
    }

    /**
     * One line per group in list order, or a marker text before updateMetrics has run.
     */
    public String describe() {
        if (groups == null) {
            return "Not run yet";
        }
        StringBuilder sb = new StringBuilder();
        for (DeviceGroup group : groups) {
            sb.append(group);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Null until refresh has run.
     */
    Map<SortedSet<String>, Map<FilePlacementPolicy, Set<String>>> getTagGroups() {
        return tagGroups;
    }

    /** Returns the ceiling of (dataStripeCount + codingStripeCount) / codingStripeCount. */
    static int ceilDiv(int dataStripeCount, int codingStripeCount) {
        // Computes ceil(sum / codingStripeCount) through the identity ceil(a/b) = -floor(-a/b) for
        // positive b. For example, 10 data and 4 coding give sum 14, floorDiv(-14, 4) = -4, result
        // 4. Zero coding stripes make floorDiv throw ArithmeticException.
        int sum = dataStripeCount + codingStripeCount;
        return -Math.floorDiv(-sum, codingStripeCount);
    }

    private static void addToTagGroup(
            Map<SortedSet<String>, Map<FilePlacementPolicy, Set<String>>> result, SortedSet<String> tagSet,
            String volumeUuid, FilePlacementPolicy volumeTargetPolicy) {
        // The policy map for a tag set is created on first use, so every key in the result has at
        // least one volume.
        Map<FilePlacementPolicy, Set<String>> volumeUuidsByPolicy = result.get(tagSet);
        if (volumeUuidsByPolicy == null) {
            volumeUuidsByPolicy = new HashMap<>();
            result.put(tagSet, volumeUuidsByPolicy);
        }
        addVolumeToPolicy(volumeUuidsByPolicy, volumeUuid, volumeTargetPolicy);
    }

    private static void addVolumeToPolicy(
            Map<FilePlacementPolicy, Set<String>> result, String volumeUuid,
            FilePlacementPolicy volumeTargetPolicy) {
        // Policies equal under their equals method share one UUID set. The TreeSet sorts the UUIDs
        // and drops repeats, so describeVolumes names the smallest UUID.
        Set<String> volumeUuids = result.get(volumeTargetPolicy);
        if (volumeUuids == null) {
            volumeUuids = new TreeSet<>();
            result.put(volumeTargetPolicy, volumeUuids);
        }
        volumeUuids.add(volumeUuid);
    }

    /**
     * For example {fast, ssd} gives "tags=fast+ssd".
     */
    private static String describeTags(SortedSet<String> tags) {
        if (tags.isEmpty()) {
            return "tags=ALL";
        }
        return "tags=" + String.join("+", tags);
    }

    private static boolean matchesTag(Collection<String> deviceTags, String checkedTag) {
        // For example "~archive" matches any device whose tags do not contain "archive", including
        // a device with no tags.
        if (checkedTag.startsWith(NEGATION_PREFIX)) {
            // A negated tag matches devices that do not carry the tag.
            return !deviceTags.contains(checkedTag.substring(NEGATION_PREFIX.length()));
        } else {
            return deviceTags.contains(checkedTag);
        }
    }

    /**
     * Combines the policy's file tags and negated file tags into one sorted set.
     *
     * @return a sorted set of tags to filter devices on, tags prefixed with {@link #NEGATION_PREFIX} are
     *         to match only to devices that don't have that tag.
     */
    private static SortedSet<String> toTagSet(
            ProtocolStringList fileTags,
            ProtocolStringList fileTagsNot) {
        // Collect combination of file tags and prefixed file tags not
        SortedSet<String> tagsEntriesSet = new TreeSet<>();
        // Plain tags must not carry the prefix, or they would be read as negated. The asserts only
        // check this when enabled.
        for (String tag : fileTags) {
            assert !tag.startsWith(NEGATION_PREFIX) : "invalid device tag " + tag;
            tagsEntriesSet.add(tag);
        }
        for (String tag : fileTagsNot) {
            assert !tag.startsWith(NEGATION_PREFIX) : "invalid device tag " + tag;
            // For example, file tags [ssd] and negated tags [archive] give {ssd, ~archive}. The
            // "~" sorts after lowercase letters in the TreeSet.
            tagsEntriesSet.add(NEGATION_PREFIX + tag);
        }
        return tagsEntriesSet;
    }

    static String describeTagFilter(List<SortedSet<String>> tagFilters) {
        // Also covers a group whose only tag set is the empty all-devices one.
        if (tagFilters.isEmpty() || (tagFilters.size() == 1 && tagFilters.get(0).isEmpty())) {
            return "'no tag restriction (all devices)'";
        }
        StringBuilder sb = new StringBuilder();
        for (SortedSet<String> strings : tagFilters) {
            // Empty sets are skipped so that an all-devices tag set merged into a group adds no
            // blank alternative.
            if (strings.isEmpty()) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append("tags '");
            } else {
                sb.append(" or ");
            }
            String tagList = String.join(", ", strings);
            // For example, [[ssd, ~archive], [fast]] renders as "tags 'ssd, _not_ archive or
            // fast'".
            sb.append(tagList.replaceAll(NEGATION_PREFIX, "_not_ "));
        }
        sb.append("'");
        return sb.toString();
    }

    /**
     * The result is empty only for an empty set, which callers use as a signal to skip the policy.
     */
    private static String describeVolumes(Set<String> volumeUuids) {
        if (volumeUuids.isEmpty()) {
            return "";
        }
        if (volumeUuids.size() == 1) {
           return volumeUuids.iterator().next();
        } else {
            String firstVolume = volumeUuids.iterator().next();
            int otherCount = volumeUuids.size() - 1;
            // For example, three UUIDs give "<smallest UUID> and 2 other".
            return firstVolume + " and " + otherCount + " other";
        }
    }
}
