package com.peldavik.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Splitter;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class ExpressionSensorsTest {

    private static final long MINUTE = 60_000;

    private MonitoringContext context;
    private AlertManager alertManager;

    @BeforeEach
    void setUp() {
        context = new MonitoringContext();
        alertManager = new AlertManager(context);
    }

    private SensorInstance start(Sensor sensor) throws Exception {
        alertManager.addAlert(sensor);
        return alertManager.startInstance(sensor.getIdentifier(), List.of());
    }

    @Test
    void clockOutOfSyncFiresWhenMoreThanThreeReportsFallIntoFifteenMinutes() throws Exception {
        start(new ClockOutOfSyncAlert(context));
        String id = ClockOutOfSyncAlert.CLOCK_OUT_OF_SYNC_ID;

        context.report("/dir/time/out_of_sync", "service-uuid=s1,hostname=h1", 1);
        for (int minute = 0; minute < 3; minute++) {
            context.sample(minute * MINUTE);
        }
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
        context.sample(3 * MINUTE);
        assertEquals(List.of(Map.of("service-uuid", "s1")), alertManager.getReportedAlerts(id));

        // Once the reports of 1 leave the window, the sum falls back to 3 and below.
        context.report("/dir/time/out_of_sync", "service-uuid=s1,hostname=h1", 0);
        context.sample(16 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
        assertThrows(IllegalArgumentException.class,
                () -> new ClockOutOfSyncAlert(context).createInstance(List.of("x")));
    }

    @Test
    void stalledReplicationFiresWhileTasksWaitAndNothingIsCopied() throws Exception {
        SensorInstance instance = start(new StalledReplicationAlertType(context));
        String id = StalledReplicationAlertType.STALLED_REPLICATION_ID;
        context.report("/async_replication/volume/queued_copytasks", "volume-uuid=v1", 2);
        context.report("/async_replication/volume/dispatched_copytasks", "volume-uuid=v2", 1);
        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v1", 100);
        context.report("/async_replication/volume/copied_files", "volume-uuid=v1", 5);
        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v2", 100);
        context.report("/async_replication/volume/copied_files", "volume-uuid=v2", 5);
        context.sample(0);
        context.report("/async_replication/volume/copied_files", "volume-uuid=v2", 6);
        context.sample(MINUTE);

        assertEquals(List.of(Map.of("volume-uuid", "v1")), alertManager.getReportedAlerts(id));
        // the queued tasks summed over the samples of the window
        assertEquals(Map.of("volume-uuid=v1", "4"), instance.getValues());

        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v1", 200);
        context.sample(2 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
    }

    @Test
    void disabledInstanceReportsNothingAndStoppedOneIsCleared() throws Exception {
        SensorInstance instance = start(new TooManyCheckpointsSensor(context));
        String id = TooManyCheckpointsSensor.IDENTIFIER;
        context.report("/db/checkpoint/scheduled", "device-id=3,db=d1,service-uuid=s1", 2);

        instance.setEnabled(false);
        context.sample(0);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));

        instance.setEnabled(true);
        context.sample(MINUTE);
        assertEquals(List.of(Map.of("device-id", "3", "db", "d1")), alertManager.getReportedAlerts(id));

        alertManager.stopInstance(instance);
        context.sample(2 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
    }

    @Test
    void valueTypeHelpersReadTheMetricDescriptions() {
        assertEquals("COUNTER", DeviceSpaceEmergencyAlert.getMetricValueType().name());
        assertEquals("COUNTER", FailedCheckpointsAlert.getMetricValueType().name());
        assertEquals("GAUGE", TooManyCheckpointsSensor.getValueType().name());
    }

    /**
     * A sensor, the metric its instance watches, and the tags of the series fed; the alert map is
     * those tags.
     */
    record Case(Function<MonitoringContext, Sensor> sensor, String path, String tags) {
        @Override
        public String toString() {
            return path;
        }
    }

    static Stream<Case> counterAndFlagSensors() {
        return Stream.of(
                new Case(CacheLimitAlert::new, "/client/cache/limit_reached", "client-uuid=c1,hostname=h1"),
                new Case(LostLocksAlert::new, "/client/locks/lost_locks", "client-uuid=c1,hostname=h1"),
                new Case(TimedOutRequestsAlert::new, "/client/rpc/timed_out_requests", "client-uuid=c1,hostname=h1"),
                new Case(ConcurrentModificationAlertType::new, "/client/concurrent_modifications", "client-uuid=c1,hostname=h1"),
                new Case(ConflictingEcWritesAlertType::new, "/client/erasure_coding/conflicting_writes", "client-uuid=c1,hostname=h1"),
                new Case(CorruptedDataAlertType::new, "/client/corrupted_data_received", "client-uuid=c1,hostname=h1"),
                new Case(DirectSyncEcWritesAlertType::new, "/client/erasure_coding/direct_or_sync_writes", "client-uuid=c1,hostname=h1"),
                new Case(FilesizeInconsistencyAlertType::new, "/client/inconsistent_filesize", "client-uuid=c1,hostname=h1"),
                new Case(VirtualIpActivationFailedAlert::new, "/nfs/virtual_ip_activation_failed", "client-uuid=c1,hostname=h1"),
                new Case(CrcIoErrorsAlert::new, "/device/crc_or_io_errors", "device-id=7,hostname=h1"),
                new Case(DeviceShortReadsAlert::new, "/device/short_reads", "device-id=7,hostname=h1"),
                new Case(EthernetPacketErrorsAlert::new, "/network/interface/packet_errors", "interface-name=eth0,hostname=h1"),
                new Case(FileLockLimitAlert::new, "/data/file_lock_manager/lock_limit_reached", "service-uuid=s1"),
                new Case(KernelProblemAlert::new, "/kernel/problems_signaled", "hostname=h1"),
                new Case(ExternalLocationCredentialsAlert::new, "/client/external_location/access_forbidden", "external-location-id=l1"),
                new Case(ExternalLocationDownAlert::new, "/client/external_location/connect_errors", "external-location-id=l1,hostname=h1"),
                new Case(StalledIoAlert::new, "/osd/storage/stalled_threads", "device-id=7,hostname=h1"),
                new Case(SmartDataMissingAlert::new, "/device/smart/devices_without_smart_data", "service-uuid=s1,hostname=h1"),
                new Case(OldCpuModelAlert::new, "/service/old_cpu_model", "service-uuid=s1"),
                new Case(OldNicModelSensor::new, "/service/old_nic_model", "service-uuid=s1"),
                new Case(SwapSpaceSensor::new, "/service/swap_space_enabled", "hostname=h1"),
                new Case(RegistryReplicasetDiffersSensor::new, "/registry/replicaset_differs_from_config", "hostname=h1"),
                new Case(FuseCapabilitiesAlert::new, "/client/fuse/async_direct_io_missing", "client-uuid=c1,hostname=h1"),
                new Case(DbBadStateSensor::new, "/db/bad_state", "db=d1,device-id=7,hostname=h1,service-uuid=s1"),
                new Case(AccountingLayoutSensor::new, "/mrc/volume/accounting_layout_outdated", "volume-uuid=v1"),
                new Case(UnreachableVolumesAlert::new, "/async_replication/volume/unreachable", "volume-uuid=v1"),
                new Case(FilesWithErrorsSensor::new, "/registry/volume/file_with_error_count", "volume-uuid=v1"),
                new Case(FailedReplicationAlertType::new, "/async_replication/volume/failed", "db=d1"),
                new Case(ConfigurationErrorsAlert::new, "/registry/configuration/missing_base", "config-name=base1"),
                new Case(NoNtpDetectedAlert::new, "/server/ntp/not_detected", "service-uuid=s1,hostname=h1"),
                new Case(KeystoreReplicasLockedAlert::new, "/keystore/locked_replicas", ""),
                new Case(HddRedundancyAlertType::new, "/policies/auto_redundancy/hdd_not_redundant", ""),
                new Case(SsdRedundancyAlertType::new, "/policies/auto_redundancy/ssd_not_redundant", ""),
                new Case(MetadataRedundancyAlertType::new, "/policies/auto_redundancy/metadata_not_redundant", ""));
    }

    /**
     * A counter that rose or a flag that is set raises the sensor's alert, which carries every key
     * its message and action name.
     */
    @ParameterizedTest
    @MethodSource("counterAndFlagSensors")
    void counterOrFlagAboveZeroRaisesTheAlert(Case c) throws Exception {
        Sensor sensor = c.sensor().apply(context);
        start(sensor);
        context.report(c.path(), c.tags(), 0);
        context.sample(0);
        assertEquals(List.of(), alertManager.getReportedAlerts(sensor.getIdentifier()));

        context.report(c.path(), c.tags(), 1);
        context.sample(MINUTE);
        Map<String, String> alert = c.tags().isEmpty() ? Map.of() : Splitter.on(',').withKeyValueSeparator('=')
                .split(c.tags());
        assertEquals(List.of(alert), alertManager.getReportedAlerts(sensor.getIdentifier()));
        Matcher placeholders = Pattern.compile("%\\(([a-z-]+)\\)s")
                .matcher(sensor.getMessage() + sensor.getSuggestedAction());
        while (placeholders.find()) {
            assertTrue(alert.containsKey(placeholders.group(1)), placeholders.group(1));
        }
    }
}
