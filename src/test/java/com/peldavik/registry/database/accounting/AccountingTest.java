/*
 * Exercises the accounting layer against an in-memory DatabaseService. MRC usage reports are
 * applied per volume and summed into per-volume and per-device totals, written to the usage table
 * by flush, and removed again by volumeDeleted. Further tests check the quota and device capacity
 * series exported through a MonitoringContext, the ordering of quota entries, and the HTML status
 * pages. Several tests drive VolumeUsageCache, UsageChanges and EntityDiff directly to see the
 * diffs a single report produces.
 */
package com.peldavik.registry.database.accounting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.peldavik.alert.VolumeMetricsCollector;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.ACCOUNTINGDATAMODEL;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$Usage;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.MRCMANAGEMENT;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$EntityUsage;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$Usage;
import com.peldavik.proto.QUOTADATAMODEL.ConsumingEntity;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.database.tables.VolumeUsageTable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccountingTest {

    private static final ByteString V1 = ByteString.copyFromUtf8("v1");
    private static final ByteString V2 = ByteString.copyFromUtf8("v2");
    private static final ByteString U1 = ByteString.copyFromUtf8("u1");
    private static final ByteString U2 = ByteString.copyFromUtf8("u2");
    /**
     * Device identifier in byte form; the status page is expected to render it as 7, which matches
     * the replica device id used in the metrics test.
     */
    private static final ByteString D1 = ByteString.copyFromUtf8("7");

    private MonitoringContext context;
    private DatabaseService database;
    private VolumeUsageTable usageTable;
    private DeviceStore deviceStore;
    private AccountingManager accounting;

    @BeforeEach
    void setUp() {
        context = new MonitoringContext();
        database = new DatabaseService();
        usageTable = new VolumeUsageTable(database);
        deviceStore = new DeviceStore(database);
        accounting = new AccountingManager(database, usageTable, new VolumeTable(database),
                new DeviceCapacityTotals(deviceStore, context));
        // The manager is registered before setPrimary(true), so it receives the primary transition
        // that each test relies on to have accounting active.
        database.addMasterStateListener(accounting);
        database.setPrimary(true);
    }

    /**
     * Logical bytes are always ten per file. For example, files(5) gives 5 files and 50 bytes, and
     * the quota test's expected byte totals follow from this factor.
     */
    private static MRCMANAGEMENT$VolumeUsage$Usage files(long count) {
        return MRCMANAGEMENT$VolumeUsage$Usage.newBuilder().setFileCount(count).setLogicalBytes(count * 10).build();
    }

    /**
     * Builds one user, group or device entry in the form of an MRC report.
     */
    private static MRCMANAGEMENT$VolumeUsage$EntityUsage entity(ByteString id, long files) {
        return MRCMANAGEMENT$VolumeUsage$EntityUsage.newBuilder().setEntity(id).setUsage(files(files)).build();
    }

    /**
     * Builds the stored form of an entity entry; only the file count is set.
     */
    private static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage stored(ByteString id, long files) {
        return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.newBuilder().setEntity(id)
                .setUsage(ACCOUNTINGDATAMODEL$Usage.newBuilder().setFileCount(files)).build();
    }

    @Test
    void storedVolumeUsageLoadsWhenPrimaryAndWritesBackEqual() throws Exception {
        ACCOUNTINGDATAMODEL.VolumeUsage record = ACCOUNTINGDATAMODEL.VolumeUsage.newBuilder()
                .setTotalUsage(ACCOUNTINGDATAMODEL$Usage.newBuilder().setFileCount(5).setLogicalBytes(50))
                .setLastUpdateTimestampMs(1000).setCatchUpRequiredFileCount(2)
                .addUserUsage(stored(U1, 5)).addGroupUsage(stored(U2, 5)).addDeviceUsage(stored(D1, 5)).build();
        usageTable.putVolumeUsage(V1, record);

        // setUp already made the database primary. The test expects this second setPrimary(true)
        // to load the record that was stored just before it.
        database.setPrimary(true);
        assertEquals(5, accounting.getVolumeUsage().get(V1).getFileCount());
        // Volume count 1 because only V1 contributes; D1's 5 files come from the record's device
        // entry.
        assertEquals(1, accounting.getVolumeUsage().get(V1).getVolumeCount());
        assertEquals(5, accounting.getDeviceUsage().get(D1).getFileCount());

        VolumeUsageCache cache = new VolumeUsageCache(V1);
        // Applying the stored record to a fresh cache and converting it back must reproduce it
        // field for field, including the timestamp and the catch-up count.
        cache.applyUsage(record);
        assertEquals(record, cache.toVolumeUsage());
        assertFalse(cache.isSyncOverdue(0));
    }

    @Test
    void reportsApplyDeltasRemoveUnnamedEntitiesAndCountVolumesAtTransitions() throws Exception {
        // D1 holds 5 files in v1 and 1 file in v2, which gives the device totals of 6 files over 2
        // volumes.
        accounting.applyMrcUsage(V1, MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(5))
                .addUserUsage(entity(U1, 3)).addUserUsage(entity(U2, 2)).addDeviceUsage(entity(D1, 5)).build());
        accounting.applyMrcUsage(V2, MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(1))
                .addDeviceUsage(entity(D1, 1)).build());
        assertEquals(2, accounting.getDeviceUsage().get(D1).getVolumeCount());
        assertEquals(6, accounting.getDeviceUsage().get(D1).getFileCount());

        // v1 no longer names u2 and has emptied the device
        VolumeUsageCache cache = new VolumeUsageCache(V1);
        cache.applyMrcUsage(MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(5))
                .addUserUsage(entity(U1, 3)).addUserUsage(entity(U2, 2)).build(), 1);
        MRCMANAGEMENT.VolumeUsage second = MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(4))
                .addUserUsage(entity(U1, 4)).addDeviceUsage(entity(D1, 0)).build();
        // The second report omits u2 and gives D1 zero files. The cache is expected to drop u2
        // entirely, so getUserUsage returns null, and u1 is replaced with the new count of 4
        // rather than added to.
        cache.applyMrcUsage(second, 2);
        assertNull(cache.getUserUsage(U2));
        assertEquals(4, cache.getUserUsage(U1).getFileCount());
        assertEquals(1, cache.getTotalUsage().getVolumeCount());

        // With D1 at zero files in v1, v1 no longer counts toward the device. What remains is v2's
        // 1 file over 1 volume.
        accounting.applyMrcUsage(V1, second);
        assertEquals(1, accounting.getDeviceUsage().get(D1).getVolumeCount());
        assertEquals(1, accounting.getDeviceUsage().get(D1).getFileCount());
        assertEquals(4, accounting.getVolumeUsage().get(V1).getFileCount());
    }

    @Test
    void deletedVolumeIsDrainedFromTheAccountsAndTheTable() throws Exception {
        accounting.applyMrcUsage(V1, MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(5))
                .addDeviceUsage(entity(D1, 5)).build());
        accounting.applyMrcUsage(V2, MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(1))
                .addDeviceUsage(entity(D1, 1)).build());
        // Flush writes both volumes to the usage table, so the deletion below has a row to remove.
        accounting.flush();
        assertEquals(List.of(V1, V2).stream().collect(Collectors.toSet()), usageTable.getVolumeUsages().keySet());

        // Deleting V1 takes its 5 files and its volume off D1, leaving 1 file and 1 volume. The
        // table row is checked without another flush, so it is expected to be gone immediately.
        accounting.volumeDeleted(V1);
        assertNull(accounting.getUsageSummary(V1));
        assertEquals(1, accounting.getDeviceUsage().get(D1).getFileCount());
        assertEquals(1, accounting.getDeviceUsage().get(D1).getVolumeCount());
        assertFalse(usageTable.getVolumeUsages().containsKey(V1));
    }

    @Test
    void usersAndGroupsThatBecomeOrStopBeingAccountableAreInTheDiffs() {
        VolumeUsageCache cache = new VolumeUsageCache(V1);
        UsageChanges changes = new UsageChanges();
        UsageAccumulator volume = UsageAccumulator.FACTORY.apply(V1);
        // The builder returned by applyMrcUsage turns the report into one EntityDiff per entity
        // type. The test reads them by index: users first, then groups.
        Collection<EntityDiff> first = cache.applyMrcUsage(MRCMANAGEMENT.VolumeUsage.newBuilder()
                .setTotalUsage(files(3)).addUserUsage(entity(U1, 3)).addGroupUsage(entity(U2, 3)).build(), 1)
                .buildUpdates(V1, volume, changes, Map.of(), Map.of(), Map.of());
        // u1 is left out of this report, so the user diff lists it as removed. u2 is still named,
        // so the group diff is empty.
        Collection<EntityDiff> second = cache.applyMrcUsage(MRCMANAGEMENT.VolumeUsage.newBuilder()
                .setTotalUsage(files(3)).addGroupUsage(entity(U2, 3)).build(), 2)
                .buildUpdates(V1, volume, changes, Map.of(), Map.of(), Map.of());

        List<EntityDiff> diffs = new ArrayList<>(first);
        assertEquals(ConsumingEntity.Type.USER, diffs.get(0).type);
        assertEquals(List.of(U1), diffs.get(0).added);
        assertEquals(ConsumingEntity.Type.GROUP, diffs.get(1).type);
        assertEquals(List.of(U2), diffs.get(1).added);
        diffs = new ArrayList<>(second);
        assertEquals(List.of(U1), diffs.get(0).removed);
        assertTrue(diffs.get(1).added.isEmpty() && diffs.get(1).removed.isEmpty());
        // changes is shared by both calls and ends at 3 files. The second report's total equals
        // the first, so it adds nothing further.
        assertEquals(3, changes.totalUsage.getFileCount());
    }

    @Test
    void quotaUsageSumsTheUsersBytesOverTheTenantsVolumes() throws Exception {
        VolumeTable volumes = new VolumeTable(database);
        // Volumes v1 and v2 belong to tenant acme and v3 to tenant other; quota usage is summed
        // per tenant.
        String[][] tenants = {{"v1", "acme"}, {"v2", "acme"}, {"v3", "other"}};
        for (String[] volume : tenants) {
            volumes.putVolume(DIRDATAMODEL.FilesystemVolume.newBuilder().setUuid(volume[0]).setTenantId(volume[1]).build());
        }
        // Set before the reports are applied and cleared in the finally block, so other tests do
        // not see it.
        System.setProperty("accounting.quotaLimitBytes", "5000");
        try {
            accounting.applyMrcUsage(V1, MRCMANAGEMENT.VolumeUsage.newBuilder().addUserUsage(entity(U1, 70)).build());
            accounting.applyMrcUsage(V2, MRCMANAGEMENT.VolumeUsage.newBuilder().addUserUsage(entity(U1, 10)).build());
            accounting.applyMrcUsage(ByteString.copyFromUtf8("v3"),
                    MRCMANAGEMENT.VolumeUsage.newBuilder().addUserUsage(entity(U1, 5)).build());
            accounting.flush();
            context.sample(1);
            String tags = "quota-entity-id=u1,quota-entity-tenant-id=%s,quota-entity-type=USER,quota-unit=BYTES";
            Map<String, NavigableMap<Long, Double>> usage = context.getSeries("/quota/usage", 1);
            // acme gets u1's 70 files on v1 plus 10 on v2, which is 80 files at ten bytes each, or
            // 800 bytes. other gets v3's 5 files, or 50 bytes.
            assertEquals(Map.of(1L, 800.0), usage.get(tags.formatted("acme")));
            assertEquals(Map.of(1L, 50.0), usage.get(tags.formatted("other")));

            // Removing v2 leaves only v1's 700 bytes for acme, visible at the next sample, which
            // is timestamp 2.
            accounting.volumeDeleted(V2);
            accounting.flush();
            context.sample(2);
            assertEquals(Map.of(2L, 700.0), context.getSeries("/quota/usage", 2).get(tags.formatted("acme")));
        } finally {
            System.clearProperty("accounting.quotaLimitBytes");
        }
    }

    /**
     * Builds a device with the given status and detected disk type and a single content entry.
     */
    private static DIRDATAMODEL.StorageDevice device(long id, DIRDATAMODEL.StorageDevice.Status status,
                                                     DIRDATAMODEL.StorageDevice.DiskType type,
                                                     DIRDATAMODEL.DeviceContent.ContentType content) {
        return DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(id).setDeviceStatus(status).setDetectedDiskType(type)
                .addContent(DIRDATAMODEL.DeviceContent.newBuilder().setContentType(content)).build();
    }

    @Test
    void capacityTotalsSumDataDevicesByDiskType() throws Exception {
        var online = DIRDATAMODEL.StorageDevice.Status.ONLINE;
        var data = DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE;
        deviceStore.putDevice(device(1, online, DIRDATAMODEL.StorageDevice.DiskType.ROTATING_DISK, data));
        deviceStore.putDevice(device(2, DIRDATAMODEL.StorageDevice.Status.OFFLINE,
                DIRDATAMODEL.StorageDevice.DiskType.SOLID_STATE_DISK_NVME, data));
        // no capacity reported, no data content, decommissioned, unknown disk type
        deviceStore.putDevice(device(3, online, DIRDATAMODEL.StorageDevice.DiskType.SHINGLED_DISK, data));
        deviceStore.putDevice(device(4, online, DIRDATAMODEL.StorageDevice.DiskType.ROTATING_DISK,
                DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE));
        deviceStore.putDevice(device(5, DIRDATAMODEL.StorageDevice.Status.DECOMMISSIONED,
                DIRDATAMODEL.StorageDevice.DiskType.ROTATING_DISK, data));
        deviceStore.putDevice(device(6, online, DIRDATAMODEL.StorageDevice.DiskType.UNKNOWN, data));
        // Capacity id * 100 is reported for every device except 3.
        for (int id : new int[] {1, 2, 4, 5, 6}) {
            context.report("/device/capacity", "device-id=" + id + ",hostname=h1", id * 100);
        }
        // The capacity reports are sampled at 1000 before the flush, and the flush is expected to
        // pick them up.
        context.sample(1000);

        accounting.flush();
        var totals = accounting.getDeviceUsage().get(UsageScope.DEVICES.getIdentifierBytes());
        // Only device 1 (online, rotating, data) counts as HDD, at 100. Device 2 counts as SSD at
        // 200 although it is offline. Devices 3 to 6 are all excluded.
        assertEquals(100, totals.getHddPhysicalBytes());
        assertEquals(200, totals.getSsdPhysicalBytes());
        context.sample(2000);
        // The disk total is 100 + 200, reported under empty tags.
        assertEquals(300.0, context.getSeries("/device/capacity_disks_total", 2000).get("").get(2000L));
    }

    @Test
    void quotaUsageEntriesWithoutPoolComeFirstThenByLimit() {
        List<QuotaUsageEntry> entries = new ArrayList<>(List.of(new QuotaUsageEntry("pool", 10),
                new QuotaUsageEntry(null, 20), new QuotaUsageEntry("", 5), new QuotaUsageEntry("pool", 1)));
        entries.sort(null);
        // Null and empty pools both count as no pool and sort first, ordered by limit. The entries
        // come out as "" 5, null 20, then pool 1 and pool 10.
        assertEquals(List.of(5L, 20L, 1L, 10L), entries.stream().map(QuotaUsageEntry::getLimit).toList());
        // The first entry actually has an empty pool, so equals is expected to treat a null pool
        // and an empty pool as the same.
        assertEquals(new QuotaUsageEntry(null, 5), entries.get(0));
    }

    private static String render(AccountingStatusPage page, String uri) {
        StringWriter body = new StringWriter();
        // Every method of this request proxy answers with uri. The response proxy returns a writer
        // over body for getWriter and null for anything else, so a page rendered here may only
        // need getWriter from the response.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(AccountingTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> uri);
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(
                AccountingTest.class.getClassLoader(), new Class<?>[] {HttpServletResponse.class},
                (proxy, method, args) -> method.getName().equals("getWriter") ? new PrintWriter(body, true) : null);
        page.render(uri, req, res);
        return body.toString();
    }

    @Test
    void pageRendersTheDeviceAndVolumeTablesAndWarnsWhenNotPrimary() throws Exception {
        accounting.applyMrcUsage(V1, MRCMANAGEMENT.VolumeUsage.newBuilder().setTotalUsage(files(5))
                .addDeviceUsage(entity(D1, 5)).build());
        AccountingStatusPage page = new AccountingStatusPage(database, accounting);

        String volumes = render(page, "/accounting/volumes");
        // The columns are identifier, volume count and file count; the same layout is used for the
        // device row below.
        assertTrue(volumes.contains("<tr><td>v1</td><td>1</td><td>5</td>"), volumes);
        assertFalse(volumes.contains("NOT PRIMARY"));
        assertTrue(render(page, "/accounting/devices").contains("<tr><td>7</td><td>1</td><td>5</td>"));
        assertTrue(render(page, "/accounting").contains("href=\"/accounting/devices\""));

        database.setPrimary(false);
        assertTrue(render(page, "/accounting/volumes").contains("<b>SERVICE IS NOT PRIMARY</b>"));
    }

    @Test
    void volumeMetricsArePublishedWhileMasterAndClearedAfter() throws Exception {
        VolumeTable volumes = new VolumeTable(database);
        VolumeConfigurationTable configurations = new VolumeConfigurationTable(database);
        // Configuration c sets no replication factor of its own and inherits 3 from base, which
        // the replication_factor series is expected to show.
        configurations.putConfiguration(DIRDATAMODEL.VolumeConfiguration.newBuilder().setName("base")
                .setConfiguration(DIRDATAMODEL.VolumeParameters.newBuilder().setReplicationFactor(3)).build());
        configurations.putConfiguration(DIRDATAMODEL.VolumeConfiguration.newBuilder().setName("c")
                .setBaseConfigurationName("base").build());
        volumes.putVolume(DIRDATAMODEL.FilesystemVolume.newBuilder().setUuid("v1").setVolumeConfigurationName("c")
                .addReplica(DIRDATAMODEL.FilesystemVolumeReplica.newBuilder().setDeviceId(7)).build());
        accounting.applyMrcUsage(V1, MRCMANAGEMENT.VolumeUsage.newBuilder()
                .setTotalUsage(MRCMANAGEMENT$VolumeUsage$Usage.newBuilder().setErrorCount(2)).build());
        // written back, so that the accounts survive the next master state change
        accounting.flush();
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The collector is added after the manager, and the setPrimary(true) below starts its
        // publishing on the scheduler.
        database.addMasterStateListener(new VolumeMetricsCollector(volumes, configurations, accounting, scheduler));

        database.setPrimary(true);
        long deadline = System.currentTimeMillis() + 10_000;
        long time = 0;
        // Publishing runs on the scheduler thread, so the loop samples at increasing timestamps
        // every 20 ms until the error-count series appears or 10 seconds pass.
        do {
            Thread.sleep(20);
            context.sample(++time);
        } while (context.getSeries("/registry/volume/file_with_error_count", time).isEmpty()
                && System.currentTimeMillis() < deadline);
        assertEquals(Map.of(time, 2.0), context.getSeries("/registry/volume/file_with_error_count", time)
                .get("volume-uuid=v1"));
        assertEquals(Map.of(time, 3.0), context.getSeries("/registry/volume/replication_factor", time).get("db=v1"));
        // The single replica on device 7 gives that device one volume.
        assertEquals(Map.of(time, 1.0), context.getSeries("/registry/volume/volume_by_device", time)
                .get("device-id=7"));

        // After losing primary, the collector's series are expected to be gone at the next sample.
        database.setPrimary(false);
        context.sample(++time);
        assertTrue(context.getSeries("/registry/volume/replication_factor", time).isEmpty());
        scheduler.shutdownNow();
    }
}
