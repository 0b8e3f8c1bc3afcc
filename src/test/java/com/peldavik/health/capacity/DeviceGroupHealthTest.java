/*
 * Tests how device health groups data devices by the tag filters of volume placement policies and
 * publishes capacity gauges for those groups. It also checks how health explains, as system health
 * reasons, why a group cannot keep a policy's redundancy. Each case builds a cluster snapshot from
 * devices and volumes, refreshes the groups from it and only then publishes metrics, the order
 * run() keeps.
 */
package com.peldavik.health.capacity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRDATAMODEL.DeviceContent.ContentType;
import com.peldavik.proto.GLOBALCONFIGURATION.FailureDomainType;
import com.peldavik.proto.HEALTHMANAGER;
import com.peldavik.proto.POLICIESDATAMODEL;
import com.peldavik.proto.POLICIESDATAMODEL.FileRedundancyPolicy.Redundancy;
import com.peldavik.proto.POLICIESDATAMODEL.PlacementPolicy;
import com.peldavik.registry.database.model.FilePlacementPolicy;
import com.peldavik.server.model.ClusterSnapshot;
import com.peldavik.server.model.DeviceInfo;
import com.peldavik.server.model.StorageDeviceInfo;
import com.peldavik.server.model.VolumeInfo;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class DeviceGroupHealthTest {

    /** An online, available data device. */
    private static DeviceInfo device(long id, long totalBytes, long usedBytes, String rack, String... tags) {
        // Only total and used bytes, rack and tags vary between test devices.
        return new StorageDeviceInfo(0, DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(id)
                .setDeviceStatus(DIRDATAMODEL.StorageDevice.Status.ONLINE).setAvailable(true)
                .addContent(DIRDATAMODEL.DeviceContent.newBuilder().setContentType(ContentType.DATA_DEVICE))
                .setTotalBytes(totalBytes).setUsedBytes(usedBytes).setRack(rack).addAllTag(List.of(tags)).build(),
                List.of());
    }

    private static VolumeInfo volume(String uuid, PlacementPolicy policy) {
        return new VolumeInfo(DIRDATAMODEL.FilesystemVolume.newBuilder().setUuid(uuid).build(),
                new FilePlacementPolicy(policy), 0, List.of());
    }

    /**
     * The snapshot gets devices and volumes only; its other two lists stay empty.
     */
    private static DeviceGroupHealth run(List<DeviceInfo> devices, List<VolumeInfo> volumes) {
        ClusterSnapshot snapshot = new ClusterSnapshot(devices, List.of(), volumes, List.of());
        DeviceGroupHealth health = new DeviceGroupHealth(ContentType.DATA_DEVICE);
        health.refresh(snapshot);
        health.updateMetrics(snapshot);
        return health;
    }

    @Test
    void groupsMergeTagSetsOfTheSameDevicesAndPublishTheCapacityGauges() {
        DeviceGroupHealth health = run(
                List.of(device(1, 100, 10, "", "ssd", "fast"), device(2, 100, 10, "", "ssd", "fast"),
                        device(3, 100, 95, "", "hdd")),
                List.of(volume("v1", PlacementPolicy.newBuilder().addFileTags("ssd").build()),
                        volume("v2", PlacementPolicy.newBuilder().addFileTags("fast").build()),
                        volume("v3", PlacementPolicy.newBuilder().addFileTags("hdd").build())));

        assertEquals(3, health.getGroups().size());
        // Both ssd and fast select devices 1 and 2, so they end up as two tag filters of a single
        // group.
        DeviceGroup fast = health.getGroups().stream().filter(group -> group.hasTag("fast")).findFirst().get();
        assertEquals(2, fast.getTagFilters().size());
        assertTrue(fast.hasTag("ssd"));
        // A new context sampled at time 1 still reads the gauges published during run.
        MonitoringContext context = new MonitoringContext();
        context.sample(1);
        // Under tags=ALL, capacity is 3 × 100 B and free space is 90 + 90 + 5 = 185 B across the
        // three devices.
        assertEquals(300.0, context.getSeries("/health/usable_total_capacity", 1).get("tags=ALL").get(1L));
        assertEquals(185.0, context.getSeries("/health/usable_free_capacity", 1).get("tags=ALL").get(1L));
        assertEquals(3.0, context.getSeries("/health/usable_device_count", 1).get("tags=ALL").get(1L));
        // the hdd device alone cannot take its own data elsewhere
        assertEquals(0.05, context.getSeries("/health/device_group_too_full_free_percentage", 1)
                .get("tags=hdd").get(1L), 1e-9);
        // 5 B free of 100 gives 0.05 for the hdd group, the only group reported as too full.
        assertEquals(1, context.getSeries("/health/device_group_too_full_free_percentage", 1).size());
    }

    /**
     * toString returns the reason, so each parameterized run is named after the message it
     * expects.
     */
    record Case(String reason, List<DeviceInfo> devices, PlacementPolicy policy) {
        @Override
        public String toString() {
            return reason;
        }
    }

    /**
     * Builds a replication policy with the given factor and no failure domain type set.
     */
    private static PlacementPolicy replication(int factor) {
        return PlacementPolicy.newBuilder().setRedundancy(Redundancy.REPLICATION)
                .setReplicationPolicy(POLICIESDATAMODEL.ReplicationPolicy.newBuilder().setReplicationFactor(factor))
                .build();
    }

    /**
     * Each case pairs a cluster that falls short of its policy with the reason text it should
     * produce.
     */
    static Stream<Case> reasons() {
        // In the rack case, three replicas face only racks r1 and r2. Three unracked devices with
        // factor 3 fail the single-domain check. Two devices with 10 B free each give the 20 B in
        // the message, and in the last case r1's single device has 5 B free.
        return Stream.of(
                new Case("not enough distinct targets for failure domain type rack",
                        List.of(device(1, 100, 10, "r1"), device(2, 100, 10, "r1"), device(3, 100, 10, "r2")),
                        replication(3).toBuilder().setFailureDomainType(FailureDomainType.RACK).build()),
                new Case("not enough distinct targets to recover from a single failing domain",
                        List.of(device(1, 100, 10, ""), device(2, 100, 10, ""), device(3, 100, 10, "")),
                        replication(3)),
                // 4 data and 2 coding stripes need 6 devices
                new Case("not enough distinct targets to recover from a single device failure",
                        List.of(device(1, 100, 10, ""), device(2, 100, 10, ""), device(3, 100, 10, ""),
                                device(4, 100, 10, ""), device(5, 100, 10, "")),
                        PlacementPolicy.newBuilder().setRedundancy(Redundancy.EC).setEcPolicy(
                                POLICIESDATAMODEL.EcRedundancyDetailsPolicy.newBuilder().setDistributionSchema(
                                        POLICIESDATAMODEL.EcRedundancyDetailsPolicy.DistributionSchema.newBuilder()
                                                .setDataStripeCount(4).setCodingStripeCount(2))).build()),
                new Case("have only 20 B of usable free space left, which is not enough to regenerate redundancy "
                        + "for a single defective device",
                        List.of(device(1, 100, 90, ""), device(2, 100, 90, "")), PlacementPolicy.getDefaultInstance()),
                new Case("of failure domain type RACK have only 5 B of usable free space left, which is not enough "
                        + "to regenerate redundancy for failure domain r1 on outage",
                        List.of(device(1, 100, 95, "r1"), device(2, 100, 10, "r2")),
                        PlacementPolicy.getDefaultInstance()));
    }

    @ParameterizedTest
    @MethodSource("reasons")
    void eachHealthReasonComesFromAGroupThatMeetsIt(Case c) {
        // One volume carries the case's policy, so exactly one reason is expected and it must
        // contain the case text.
        DeviceGroupHealth health = run(c.devices(), List.of(volume("v1", c.policy())));
        HEALTHMANAGER.HealthManagerStatus.Builder status = HEALTHMANAGER.HealthManagerStatus.newBuilder();
        health.addHealthReasons(status);

        assertEquals(1, status.getSystemHealthReasonCount(), status.getSystemHealthReasonList().toString());
        assertTrue(status.getSystemHealthReason(0).contains(c.reason()), status.getSystemHealthReason(0));
    }
}
