/*
 * Checks many sensors with one parameterized test. Each Case names a sensor constructor, its
 * instance parameters, the tags of the expected alert and one or more Feeds. The test reports
 * every feed's miss value and samples at T0, expecting no alert. It then reports every meet value
 * and samples at T1, expecting exactly one alert whose tags equal the Case's alert string. The
 * method sources group the cases by kind of condition, and a separate test checks that the
 * threshold parameter alone decides the outcome.
 */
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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each sensor fed, one minute apart, first values that do not meet its condition, then values that
 * do.
 */
class SensorFamiliesTest {

    private static final long MINUTE = 60_000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * T0 lies 400 days after the epoch, so age cases can subtract days or hours from it and still
     * get positive timestamps. T1 is one minute later, matching the one-minute spacing of the two
     * samples.
     */
    private static final long T0 = 400 * DAY;
    private static final long T1 = T0 + MINUTE;

    /** A series: its path, its tags, a value that misses the condition and one that meets it. */
    record Feed(String path, String tags, double miss, double meet) {
    }

    /** A sensor, its parameters, the tags of the alert it raises, and the series fed. */
    record Case(Function<MonitoringContext, Sensor> sensor, List<String> parameters, String alert, Feed... feeds) {
        @Override
        public String toString() {
            // Names each parameterized run after its first feed's path; two cases can share a
            // name, as the two /quota/usage cases do.
            return feeds[0].path();
        }
    }

    private static Feed feed(String path, String tags, double miss, double meet) {
        return new Feed(path, tags, miss, meet);
    }

    /** A counter that rises or a flag that is set, on a series with the tags of the alert. */
    private static Case raised(Function<MonitoringContext, Sensor> sensor, String path, String tags) {
        // The expected alert carries exactly the series' tags, and the value steps from 0 to 1
        // between the samples. An empty tags string means a series, and an alert, with no tags.
        return new Case(sensor, List.of(), tags, feed(path, tags, 0, 1));
    }

    /**
     * Counters whose rise from 0 to 1 raises the alert; each case differs only in sensor, path and
     * tags.
     */
    static Stream<Case> counters() {
        return Stream.of(
                raised(CacheLimitAlert::new, "/client/cache/limit_reached", "client-uuid=c1,hostname=h1"),
                raised(LostLocksAlert::new, "/client/locks/lost_locks", "client-uuid=c1,hostname=h1"),
                raised(TimedOutRequestsAlert::new, "/client/rpc/timed_out_requests", "client-uuid=c1,hostname=h1"),
                raised(ConcurrentModificationAlertType::new, "/client/concurrent_modifications",
                        "client-uuid=c1,hostname=h1"),
                raised(ConflictingEcWritesAlertType::new, "/client/erasure_coding/conflicting_writes",
                        "client-uuid=c1,hostname=h1"),
                raised(CorruptedDataAlertType::new, "/client/corrupted_data_received", "client-uuid=c1,hostname=h1"),
                raised(DirectSyncEcWritesAlertType::new, "/client/erasure_coding/direct_or_sync_writes",
                        "client-uuid=c1,hostname=h1"),
                raised(FilesizeInconsistencyAlertType::new, "/client/inconsistent_filesize",
                        "client-uuid=c1,hostname=h1"),
                raised(VirtualIpActivationFailedAlert::new, "/nfs/virtual_ip_activation_failed",
                        "client-uuid=c1,hostname=h1"),
                raised(CrcIoErrorsAlert::new, "/device/crc_or_io_errors", "device-id=7,hostname=h1"),
                raised(DeviceShortReadsAlert::new, "/device/short_reads", "device-id=7,hostname=h1"),
                raised(EthernetPacketErrorsAlert::new, "/network/interface/packet_errors",
                        "interface-name=eth0,hostname=h1"),
                raised(FileLockLimitAlert::new, "/data/file_lock_manager/lock_limit_reached", "service-uuid=s1"),
                raised(KernelProblemAlert::new, "/kernel/problems_signaled", "hostname=h1"),
                raised(ExternalLocationCredentialsAlert::new, "/client/external_location/access_forbidden",
                        "external-location-id=l1"),
                raised(ExternalLocationDownAlert::new, "/client/external_location/connect_errors",
                        "external-location-id=l1,hostname=h1"));
    }

    /**
     * Gauges used as flags or counts of bad items, where 0 misses and 1 meets. The last four cases
     * have no tags, so each expects one alert with an empty tag map.
     */
    static Stream<Case> flags() {
        return Stream.of(
                raised(StalledIoAlert::new, "/osd/storage/stalled_threads", "device-id=7,hostname=h1"),
                raised(SmartDataMissingAlert::new, "/device/smart/devices_without_smart_data",
                        "service-uuid=s1,hostname=h1"),
                raised(OldCpuModelAlert::new, "/service/old_cpu_model", "service-uuid=s1"),
                raised(OldNicModelSensor::new, "/service/old_nic_model", "service-uuid=s1"),
                raised(SwapSpaceSensor::new, "/service/swap_space_enabled", "hostname=h1"),
                raised(RegistryReplicasetDiffersSensor::new, "/registry/replicaset_differs_from_config", "hostname=h1"),
                raised(FuseCapabilitiesAlert::new, "/client/fuse/async_direct_io_missing", "client-uuid=c1,hostname=h1"),
                raised(DbBadStateSensor::new, "/db/bad_state", "db=d1,device-id=7,hostname=h1,service-uuid=s1"),
                raised(AccountingLayoutSensor::new, "/mrc/volume/accounting_layout_outdated", "volume-uuid=v1"),
                raised(UnreachableVolumesAlert::new, "/async_replication/volume/unreachable", "volume-uuid=v1"),
                raised(FilesWithErrorsSensor::new, "/registry/volume/file_with_error_count", "volume-uuid=v1"),
                raised(FailedReplicationAlertType::new, "/async_replication/volume/failed", "db=d1"),
                raised(ConfigurationErrorsAlert::new, "/registry/configuration/missing_base", "config-name=base1"),
                raised(NoNtpDetectedAlert::new, "/server/ntp/not_detected", "service-uuid=s1,hostname=h1"),
                raised(KeystoreReplicasLockedAlert::new, "/keystore/locked_replicas", ""),
                raised(HddRedundancyAlertType::new, "/policies/auto_redundancy/hdd_not_redundant", ""),
                raised(SsdRedundancyAlertType::new, "/policies/auto_redundancy/ssd_not_redundant", ""),
                raised(MetadataRedundancyAlertType::new, "/policies/auto_redundancy/metadata_not_redundant", ""));
    }

    /**
     * Limits are given as parameters or built into the sensor. For each limit given as a
     * parameter, the miss value sits exactly on it, so the comparison is pinned as strict. Free
     * space of 1000 against a limit of 1000 does not alert, while 999 does; 35040 HDD hours
     * against 35040 does not, while 35041 does.
     */
    static Stream<Case> thresholds() {
        String device = "device-id=7,hostname=h1";
        String service = "service-uuid=s1,hostname=h1";
        String udp = "hostname=h1,interface=eth0,service-uuid=s1";
        return Stream.of(
                new Case(DeviceTooFullAlert::new, List.of("1000"), device,
                        feed("/device/data/free_space", device, 1000, 999)),
                new Case(FreeSpaceSensor::new, List.of("1000"), service,
                        feed("/service/logging/free_space", service, 1000, 999)),
                new Case(UdpReceiveBufferSensor::new, List.of("4194304"), udp,
                        feed("/service/udp/receive_buffer_size", udp, 4194304, 212992)),
                new Case(UdpSendBufferSensor::new, List.of("4194304"), udp,
                        feed("/service/udp/send_buffer_size", udp, 4194304, 212992)),
                new Case(FrequentRestartSensor::new, List.of("600000"), service,
                        feed("/service/uptime", service, 600000, 1000)),
                new Case(FrequentRestartAlertType::new, List.of("600000"), "client-uuid=c1,hostname=h1",
                        feed("/client/uptime", "client-uuid=c1,hostname=h1", 600000, 1000)),
                new Case(InsufficientRegistryReplicasSensor::new, List.of("3"), "",
                        feed("/registry/replica_count", "", 3, 2)),
                new Case(HddEndOfLifeAlert::new, List.of("35040"), device,
                        feed("/device/smart/hdd_power_on_hours", device, 35040, 35041)),
                // each type against its own limit: only the SSD is too hot
                new Case(HighTemperatureAlert::new, List.of("50", "71", "71"), "device-id=8,hostname=h1",
                        feed("/device/smart/hdd_temperature", device, 50, 50),
                        feed("/device/smart/ssd_temperature", "device-id=8,hostname=h1", 71, 72),
                        feed("/device/smart/nvme_temperature", "device-id=9,hostname=h1", 71, 71)),
                // a clock behind by more than 50 ms
                new Case(ClockSkewAlertType::new, List.of(), "service-uuid=c1",
                        feed("/client/time/clock_diff", "service-uuid=c1", -50, -51)),
                new Case(ServiceClockSyncSensor::new, List.of(), "service-uuid=s1",
                        feed("/service/time/clock_diff", "service-uuid=s1", 50, 51)));
    }

    /**
     * Conditions on the ratio of two series. FileDescriptorAlert at 90 does not alert on 900 open
     * out of 1000, but does on 950. LowInodesAlert at 10 does not alert on 10 free out of 100, but
     * does on 9. The quota cases use built-in levels: 90 out of 100 misses and 91 meets for low
     * quota, 99 misses and 100 meets for out of quota, and the license out-of-quota case needs
     * 101.
     */
    static Stream<Case> ratios() {
        String quota = "quota-entity-type=user,quota-entity-id=u1,quota-entity-tenant-id=t1,quota-unit=bytes";
        return Stream.of(
                new Case(FileDescriptorAlert::new, List.of("90"), "service-uuid=s1",
                        feed("/service/open_file_descriptors", "service-uuid=s1", 900, 950),
                        feed("/service/max_file_descriptors", "service-uuid=s1", 1000, 1000)),
                new Case(FullJvmHeapAlert::new, List.of(), "service-uuid=s1",
                        feed("/service/jvm/heap_used", "service-uuid=s1", 98, 100),
                        feed("/service/jvm/heap_max", "service-uuid=s1", 100, 100)),
                new Case(LowInodesAlert::new, List.of("10"), "device-id=7",
                        feed("/device/free_inodes", "device-id=7", 10, 9),
                        feed("/device/total_inodes", "device-id=7", 100, 100)),
                new Case(FreeSpaceAlert::new, List.of("90"), "device-group=hdd",
                        feed("/health/usable_free_capacity", "device-group=hdd", 10, 9),
                        feed("/health/usable_total_capacity", "device-group=hdd", 100, 100)),
                new Case(LowQuotaAlert::new, List.of(), quota,
                        feed("/quota/usage", quota, 90, 91),
                        feed("/quota/limit", quota, 100, 100)),
                new Case(OutOfQuotaSensor::new, List.of(), quota,
                        feed("/quota/usage", quota, 99, 100),
                        feed("/quota/limit", quota, 100, 100)),
                new Case(LowLicenseQuotaAlert::new, List.of(), "quota-unit=bytes",
                        feed("/license/quota/usage", "quota-unit=bytes", 90, 91),
                        feed("/license/quota/limit", "quota-unit=bytes", 100, 100)),
                new Case(OutOfLicenseQuotaSensor::new, List.of(), "quota-unit=bytes",
                        feed("/license/quota/usage", "quota-unit=bytes", 100, 101),
                        feed("/license/quota/limit", "quota-unit=bytes", 100, 100)));
    }

    static Stream<Case> ages() {
        // Age limits are passed as millisecond strings, so one day is "86400000".
        String day = String.valueOf(DAY);
        String secret = "service-uuid=s1,hostname=h1";
        // Each timestamp is measured against its sample time. T0 - HOUR is one hour old at T0,
        // while T1 - 2 * DAY is two days old at T1, past a one-day limit. For license expiry the
        // timestamp lies ahead: 31 days out misses a 30-day limit, and 29 days out meets it.
        return Stream.of(
                // a volume never scrubbed has 0
                new Case(NoScrubAlertType::new, List.of(day), "volume-uuid=v1",
                        feed("/registry/volume/last_scrub", "volume-uuid=v1", T0 - HOUR, 0)),
                new Case(DeviceCleanupOverdueAlert::new, List.of(day), "device-id=7",
                        feed("/device/last_cleanup", "device-id=7", T0 - HOUR, T1 - 2 * DAY)),
                new Case(DeviceUnavailableAlert::new, List.of(String.valueOf(HOUR)), "device-id=7,device-type=DATA",
                        feed("/device/last_available", "device-id=7,device-type=DATA", T0 - MINUTE, T1 - 2 * HOUR)),
                new Case(DeviceOfflineAlert::new, List.of(), "device-id=7",
                        feed("/device/offline_since", "device-id=7", T0 - HOUR, T1 - 2 * DAY)),
                new Case(ServiceNotSeenAlert::new, List.of(day), "service-uuid=s1",
                        feed("/service/last_seen", "service-uuid=s1", T0 - HOUR, T1 - 2 * DAY)),
                new Case(RegistryClockSyncAlert::new, List.of(String.valueOf(HOUR)), "service-uuid=s1",
                        feed("/registry/time/last_clock_sync_check", "service-uuid=s1", T0 - MINUTE, T1 - 2 * HOUR)),
                // an old renewal alone is not enough: the renewal must also have failed
                new Case(SharedSecretOutdatedAlert::new, List.of(), secret,
                        feed("/shared_secret/renew", secret, T0 - 7 * HOUR, T1 - 7 * HOUR),
                        feed("/shared_secret/renew_error_count", secret, 0, 2)),
                new Case(OldReleaseSensor::new, List.of(), "",
                        feed("/licensing/release_date", "", T0 - 100 * DAY, T1 - 200 * DAY)),
                new Case(LicenseExpiresSoonAlert::new, List.of(String.valueOf(30 * DAY)), "",
                        feed("/license/expiry", "", T0 + 31 * DAY, T1 + 29 * DAY)),
                new Case(NoPrimarySensor::new, List.of(), "db=d1",
                        feed("/registry/volume/primary_last_seen", "db=d1", T0 - 80_000, T1 - 100_000)));
    }

    static Stream<Case> references() {
        String service = "service-uuid=s1,hostname=h1";
        String client = "client-uuid=c1,hostname=h1";
        // Per-service or per-volume values are compared with a reference series; most references
        // carry no tags while the alert carries the service's. A release number of 46 against 47
        // alerts, and a replica count of 2 against a factor of 3 alerts. The Java version case has
        // no reference series: 21 misses and 17 meets.
        return Stream.of(
                new Case(DifferingRegistryConfigSensor::new, List.of(), service,
                        feed("/service/registry_address", service, 1234, 999),
                        feed("/registry/registry_address", "", 1234, 1234)),
                new Case(OldServiceVersionAlert::new, List.of(), "service-uuid=s1",
                        feed("/service/release_number", "service-uuid=s1", 47, 46),
                        feed("/registry/release_number", "", 47, 47)),
                new Case(OldClientVersionAlert::new, List.of(), client,
                        feed("/client/release_number", client, 47, 46),
                        feed("/registry/release_number", "", 47, 47)),
                new Case(OldJavaVersionAlert::new, List.of(), service,
                        feed("/service/java_version", service, 21, 17)),
                new Case(InsufficientReplicasSensor::new, List.of(), "db=d1",
                        feed("/mrc/volume/replica_count", "db=d1", 3, 2),
                        feed("/registry/volume/replication_factor", "db=d1", 3, 3)));
    }

    /**
     * Pending work goes from 0 to 3 while progress stays at 5 across both samples.
     */
    static Stream<Case> stalledTasks() {
        String task = "task-type=CLEANUP,task-id=t1";
        // work pending and the progress unchanged
        return Stream.of(new Case(StalledTaskSensor::new, List.of(), task,
                feed("/task/pending_work", task, 0, 3),
                feed("/task/progress", task, 5, 5)));
    }

    static Stream<Case> rest() {
        String device = "device-id=7,hostname=h1";
        // The deprecated preset case meets with a timestamp one minute old at T1 and misses with
        // one four minutes old at T0.
        return Stream.of(
                raised(FailedTaskAlert::new, "/task/failed", "task-type=CLEANUP,task-id=t1"),
                new Case(DeprecatedPresetSensor::new, List.of(), "policy-rule=r1,preset=p1",
                        feed("/policy_engine/deprecated_preset_used", "policy-rule=r1,preset=p1",
                                T0 - 4 * MINUTE, T1 - MINUTE)),
                // one of the monitored attributes at 1.0 or more, then two
                new Case(SmartFailureAlert::new, List.of("2"), device,
                        feed("/device/smart/reallocated_sector_count", device, 1, 1),
                        feed("/device/smart/current_pending_sector_count", device, 0, 1),
                        feed("/device/smart/offline_uncorrectable_count", device, 0.5, 0)));
    }

    /**
     * The alert is raised on the values that meet the condition, and carries every key its
     * message and action name.
     */
    @ParameterizedTest
    @MethodSource({"counters", "flags", "thresholds", "ratios", "ages", "references", "stalledTasks", "rest"})
    void alertIsRaisedOnlyByValuesThatMeetTheCondition(Case c) throws Exception {
        // Each case gets a new context and manager, so the series of one case cannot reach another
        // sensor.
        MonitoringContext context = new MonitoringContext();
        AlertManager alertManager = new AlertManager(context);
        Sensor sensor = c.sensor().apply(context);
        alertManager.addAlert(sensor);
        // The case's parameters go straight to the instance, for example the limit string "1000"
        // for DeviceTooFullAlert.
        alertManager.startInstance(sensor.getIdentifier(), c.parameters());

        // All miss values are reported before a single sample, so ratio and reference cases see
        // both series at the same sample time.
        for (Feed feed : c.feeds()) {
            context.report(feed.path(), feed.tags(), feed.miss());
        }
        // Nothing may be reported at T0; age cases measure their timestamps against this time.
        context.sample(T0);
        assertEquals(List.of(), alertManager.getReportedAlerts(sensor.getIdentifier()));

        for (Feed feed : c.feeds()) {
            context.report(feed.path(), feed.tags(), feed.meet());
        }
        context.sample(T1);
        // The expected alert is parsed from the Case string, so "device-id=7,hostname=h1" becomes
        // a two-entry map; an empty string maps directly to an empty map.
        Map<String, String> alert = c.alert().isEmpty() ? Map.of()
                : Splitter.on(',').withKeyValueSeparator('=').split(c.alert());
        // List.of(alert) demands exactly one alert with exactly these tags; for example,
        // HighTemperatureAlert must report device 8 only, not 7 or 9.
        assertEquals(List.of(alert), alertManager.getReportedAlerts(sensor.getIdentifier()));
        // Every %(name)s placeholder in the message and suggested action must name a tag of the
        // alert, so %(device-id)s needs device-id; the pattern only matches lowercase letters and
        // hyphens.
        Matcher placeholders = Pattern.compile("%\\(([a-z-]+)\\)s")
                .matcher(sensor.getMessage() + sensor.getSuggestedAction());
        while (placeholders.find()) {
            // The placeholder name is the failure message, so a failure shows which key is
            // missing.
            assertTrue(alert.containsKey(placeholders.group(1)), placeholders.group(1));
        }
    }

    @Test
    void thresholdParameterDecidesWhetherTheSameValueAlerts() throws Exception {
        // The same free space of 1000 is sampled under limits of 999 and 1001; only 1001 alerts,
        // since 1000 is below 1001 but not below 999.
        for (String threshold : List.of("999", "1001")) {
            MonitoringContext context = new MonitoringContext();
            AlertManager alertManager = new AlertManager(context);
            alertManager.addAlert(new DeviceTooFullAlert(context));
            alertManager.startInstance(DeviceTooFullAlert.DEVICE_TOO_FULL_ID, List.of(threshold));
            context.report("/device/data/free_space", "device-id=7,hostname=h1", 1000);
            context.sample(T0);
            assertEquals(threshold.equals("1001") ? 1 : 0,
                    alertManager.getReportedAlerts(DeviceTooFullAlert.DEVICE_TOO_FULL_ID).size());
        }
        // DeviceTooFullAlert needs its limit, so an instance with no parameters is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> new DeviceTooFullAlert(new MonitoringContext()).createInstance(List.of()));
    }
}
