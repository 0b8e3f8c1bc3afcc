package com.peldavik.registry.database.accounting;

import com.google.common.collect.Iterables;
import com.google.protobuf.ByteString;
import com.peldavik.constants.LongConstant;
import com.peldavik.constants.TimeConstant;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.TimeUtil;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.metrics.TaggedGauge;
import com.peldavik.proto.ACCOUNTINGDATAMODEL;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRTYPES;
import com.peldavik.proto.MRCMANAGEMENT;
import com.peldavik.proto.Metrics;
import com.peldavik.proto.QUOTADATAMODEL.ConsumingEntity;
import com.peldavik.proto.QUOTADATAMODEL.QuotaResourceUsage;
import com.peldavik.proto.QUOTADATAMODEL.Resource;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.MasterStateListener;
import com.peldavik.registry.database.store.UsageDataSource;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.database.tables.VolumeUsageTable;
import com.peldavik.registry.usage.UsageSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the usage accounts of the registry: one VolumeUsageCache per volume, fed by the volume
 * usage reports of the metadata services, and the accounts of the volumes, devices, failure
 * domains and external storages built from their changes. The caches are loaded from the volume
 * usage table when this replica becomes primary, and written back when their sync is overdue.
 */
public class AccountingManager implements MasterStateListener, UsageDataSource {

    /**
     * How long the reported usage of a volume may stay unwritten to the volume usage table.
     */
    static final TimeConstant MAX_SYNC_LATENCY = new TimeConstant("accounting.maxSyncLatency", 1, TimeUnit.MINUTES);
    /**
     * The quota of logical bytes of each user and group in a tenant; 0 sets none.
     */
    static final LongConstant QUOTA_LIMIT_BYTES = new LongConstant("accounting.quotaLimitBytes", 0);

    /**
     * The usage and limit gauges are always set together from quotaUsages with the same tag
     * arrays. Each entity therefore shows a usage and a limit under equal tags, or neither.
     */
    private static final TaggedGauge quotaUsageMetric = new TaggedGauge("/quota/usage",
            Metrics.MetricDescription.Unit.BYTES, "Usage of the users and groups that have a quota");
    private static final TaggedGauge quotaLimitMetric = new TaggedGauge("/quota/limit",
            Metrics.MetricDescription.Unit.BYTES, "Quota limit of the users and groups that have one");

    private final DatabaseService database;
    private final VolumeUsageTable usageTable;
    private final VolumeTable volumeTable;
    private final DeviceCapacityTotals capacityTotals;
    /**
     * Guards caches, changes, changedEntities and quotaUsages. The account maps are
     * ConcurrentHashMaps because getDeviceUsage, getVolumeUsage and getUsageSummary read them
     * without this lock.
     */
    private final Lock lock = new ReentrantLock();

    private final Map<ByteString, VolumeUsageCache> caches = new ConcurrentHashMap<>();
    private final Map<ByteString, UsageAccumulator> volumeAccounts = new ConcurrentHashMap<>();
    private final Map<ByteString, UsageAccumulator> deviceUsage = new ConcurrentHashMap<>();
    private final Map<ByteString, UsageAccumulator> failureDomainUsage = new ConcurrentHashMap<>();
    private final Map<ByteString, UsageAccumulator> externalStorageUsage = new ConcurrentHashMap<>();
    /**
     * Replaced rather than cleared, at every flush and on every master change.
     */
    private UsageChanges changes = new UsageChanges();
    /** The diffs naming the users and groups whose usage changed since the last flush. */
    private final List<EntityDiff> changedEntities = new ArrayList<>();
    /** The quota usage of each user and group with a quota, by the tags of its metrics. */
    private final Map<List<String>, QuotaResourceUsage> quotaUsages = new HashMap<>();
    /**
     * Written by flush outside the lock and read by getDeviceUsage, hence volatile. It is null
     * until the first flush finishes.
     */
    private volatile UsageSummary deviceTotals;

    public AccountingManager(DatabaseService database, VolumeUsageTable usageTable, VolumeTable volumeTable,
                             DeviceCapacityTotals capacityTotals) {
        this.database = database;
        this.usageTable = usageTable;
        this.volumeTable = volumeTable;
        this.capacityTotals = capacityTotals;
    }

    /**
     * Drops the accounts; a new primary loads them again from the stored volume usage.
     */
    @Override
    public void onMasterStateChanged(boolean master, DIRTYPES.DatabaseSequenceNumber latestSeqNumber) {
        // Clears on both gaining and losing primary. A former primary then holds no accounts, and
        // a new primary rebuilds them only from the stored usage.
        try (LockGuard guard = new LockGuard(lock)) {
            caches.clear();
            volumeAccounts.clear();
            deviceUsage.clear();
            failureDomainUsage.clear();
            externalStorageUsage.clear();
            changes = new UsageChanges();
            changedEntities.clear();
            quotaUsages.clear();
            // Publishing the now empty map sets both gauges to no values. The quota usage of the
            // reloaded volumes comes back at the next flush, from the diffs that account adds.
            publishQuotaUsages();
            if (master) {
                // Each stored usage becomes a fresh cache and is accounted as if it had just been
                // reported.
                for (Map.Entry<ByteString, ACCOUNTINGDATAMODEL.VolumeUsage> stored
                        : usageTable.getVolumeUsages().entrySet()) {
                    VolumeUsageCache cache = new VolumeUsageCache(stored.getKey());
                    caches.put(stored.getKey(), cache);
                    account(stored.getKey(), cache.applyUsage(stored.getValue()));
                }
            }
        } catch (ErrorResponseException e) {
            // The error is logged, not rethrown. A failed load leaves the caches read before it in
            // place and the rest missing.
            Logging.logError(4, this, e);
        }
    }

    /**
     * Applies the usage a metadata service reports for a volume.
     */
    public void applyMrcUsage(ByteString volumeId, MRCMANAGEMENT.VolumeUsage usage) throws ErrorResponseException {
        database.checkPrimary();
        try (LockGuard guard = new LockGuard(lock)) {
            // The first report for a volume without a cache creates one.
            VolumeUsageCache cache = caches.computeIfAbsent(volumeId, VolumeUsageCache::new);
            account(volumeId, cache.applyMrcUsage(usage, TimeUtil.nowMillis()));
        }
    }

    /**
     * Removes the usage of a deleted volume from the accounts, and its stored usage.
     */
    public void volumeDeleted(ByteString volumeId) throws ErrorResponseException {
        database.checkPrimary();
        try (LockGuard guard = new LockGuard(lock)) {
            VolumeUsageCache cache = caches.remove(volumeId);
            if (cache != null) {
                // Draining accounts the removal of the volume's whole usage, so the device,
                // failure domain and user accounts lose its share.
                account(volumeId, cache.drainUsage());
            }
            // Deleted even when no cache exists, so no stored usage outlives the volume.
            usageTable.deleteVolumeUsage(volumeId);
        }
    }

    /**
     * Spreads one volume's usage result over the volume, total, device, failure domain and
     * external storage accounts. The diffs of users and groups are kept for the quota update at
     * the next flush.
     */
    private void account(ByteString volumeId, UsageResult result) {
        UsageAccumulator volumeAccount = volumeAccounts.computeIfAbsent(volumeId, UsageAccumulator.FACTORY);
        changedEntities.addAll(result.buildUpdates(volumeId, volumeAccount, changes, deviceUsage,
                failureDomainUsage, externalStorageUsage));
        // An account that ends empty is removed, so volumeAccounts holds only volumes with usage.
        volumeAccount.removeIfEmpty(volumeAccounts);
    }

    /**
     * Writes the caches whose sync is overdue to the volume usage table, publishes the quota usage
     * of the users and groups that changed, starts a new batch of changes, and collects the device
     * capacity totals.
     */
    public void flush() {
        try (LockGuard guard = new LockGuard(lock)) {
            for (VolumeUsageCache cache : caches.values()) {
                // A cache whose sync is not overdue stays unwritten until a later flush.
                if (cache.isSyncOverdue(MAX_SYNC_LATENCY.getInMs())) {
                    usageTable.putVolumeUsage(cache.getVolumeId(), cache.toVolumeUsage());
                    // Marked only after the put returns. A failed put throws first, so the cache
                    // stays overdue, and the rest of this flush is skipped with changedEntities
                    // kept for the next one.
                    cache.markSynced();
                }
            }
            for (EntityDiff diff : changedEntities) {
                updateQuotaUsages(diff);
            }
            // Cleared only after every diff is applied. A failure part way keeps all diffs, and
            // the next flush redoes them; repeating a put under the same tags gives the same
            // entry.
            changedEntities.clear();
            changes = new UsageChanges();
            publishQuotaUsages();
        } catch (ErrorResponseException e) {
            Logging.logError(7, this, e);
        }
        // Runs outside the lock, so reports are not held up while the totals are collected. It
        // also runs when the locked part failed.
        deviceTotals = capacityTotals.collectTotals();
    }

    /**
     * Recomputes each named entity's bytes from every cache instead of adding deltas, so one diff
     * costs a pass over all caches. For example, user u with 100 bytes in volume A and 50 in
     * volume B, both of tenant t, gets 150 under t.
     */
    private void updateQuotaUsages(EntityDiff diff) throws ErrorResponseException {
        for (ByteString entity : Iterables.concat(diff.added, diff.removed)) {
            // The entity's logical bytes summed over the volumes of each tenant; the tenant of the
            // diff's volume stays without a sum when none of its volumes holds usage of the entity.
            Map<String, Long> tenantBytes = new HashMap<>();
            tenantBytes.put(tenantOf(diff.volumeId), null);
            for (VolumeUsageCache cache : caches.values()) {
                UsageAccumulator usage = diff.type == ConsumingEntity.Type.USER ? cache.getUserUsage(entity)
                        : cache.getGroupUsage(entity);
                if (usage != null) {
                    // On the null placeholder, merge stores the value as it is, because merge
                    // treats a null value as absent.
                    tenantBytes.merge(tenantOf(cache.getVolumeId()), usage.getLogicalBytes(), Long::sum);
                }
            }
            for (Map.Entry<String, Long> bytes : tenantBytes.entrySet()) {
                String tenant = bytes.getKey();
                // The tag list is the key of quotaUsages, so the same entity in two tenants has
                // two entries. The order of the tags must stay the same for remove to find an
                // entry put earlier.
                List<String> tags = List.of("quota-entity-type=" + diff.type, "quota-entity-id=" + entity.toStringUtf8(),
                        "quota-entity-tenant-id=" + tenant, "quota-unit=" + Resource.Unit.BYTES);
                // With a limit of 0 or less, entries are removed only for entities named in a
                // diff. Other entities keep their entries until their usage changes.
                if (bytes.getValue() == null || QUOTA_LIMIT_BYTES.get() <= 0) {
                    quotaUsages.remove(tags);
                } else {
                    ConsumingEntity consumer = ConsumingEntity.newBuilder().setType(diff.type).setIdentifier(entity)
                            .setTenantId(tenant).build();
                    quotaUsages.put(tags, new QuotaUsageEntry(null, QUOTA_LIMIT_BYTES.get())
                            .buildUsage(Resource.Unit.BYTES, consumer, bytes.getValue()));
                }
            }
        }
    }

    private String tenantOf(ByteString volumeId) throws ErrorResponseException {
        DIRDATAMODEL.FilesystemVolume volume = volumeTable.getVolume(volumeId.toStringUtf8());
        // A volume whose record is gone still gets a tenant key, so its bytes are summed rather
        // than dropped.
        return volume == null ? "" : volume.getTenantId();
    }

    private void publishQuotaUsages() {
        // Array keys hash by identity. Each entry makes its own array, so no two entities collapse
        // into one key.
        Map<String[], Double> usages = new HashMap<>();
        Map<String[], Double> limits = new HashMap<>();
        quotaUsages.forEach((tags, usage) -> {
            String[] tagArray = tags.toArray(new String[0]);
            usages.put(tagArray, (double) usage.getCurrentUsage().getValue());
            limits.put(tagArray, (double) usage.getLimit().getValue());
        });
        quotaUsageMetric.setValues(usages);
        quotaLimitMetric.setValues(limits);
    }

    /**
     * @return the usage of each data device, and the capacity totals under the devices scope.
     */
    @Override
    public Map<ByteString, UsageSummary> getDeviceUsage() {
        // A copy, so adding the totals does not put them into the device accounts. An entry with
        // the same identifier as the totals is replaced in the copy.
        Map<ByteString, UsageSummary> usage = new HashMap<>(deviceUsage);
        // Read once, so the null check and the put see the same totals.
        UsageSummary totals = deviceTotals;
        if (totals != null) {
            usage.put(totals.getIdentifier(), totals);
        }
        return usage;
    }

    @Override
    public Map<ByteString, UsageAccumulator> getVolumeUsage() {
        // The live map, not a copy, read without the lock.
        return volumeAccounts;
    }

    @Override
    public UsageSummary getUsageSummary(ByteString volumeUuid) {
        // Null when the volume has no account, that is, when its usage is empty or not yet
        // reported.
        return volumeAccounts.get(volumeUuid);
    }
}
