/*
 * Builds every part of the node and starts it: monitoring sensors with periodic sampling, the
 * registry database with its tables, the accounting and health manager over them, a placement
 * device subscription, and the status server. Every periodic job below runs on one single-thread
 * scheduler, which is also handed to the volume metrics collector and the subscription. Database
 * listeners are registered before the replica is made primary, so accounting loads its stored
 * usage before any usage is reported, and the status server starts only after both of its pages
 * are registered.
 */
package com.peldavik.server;

import com.peldavik.alert.*;
import com.peldavik.alerts.AlertDefinitions;
import com.peldavik.common.device.DeviceTracker;
import com.peldavik.constants.IntegerConstant;
import com.peldavik.foundation.TimeUtil;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.metadata.placement.PlacementDeviceSubscription;
import com.peldavik.metadata.placement.PlacementReport;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.rules.RuleEngine;
import com.peldavik.proto.DIRREGISTRYServiceClient;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.accounting.AccountingManager;
import com.peldavik.registry.database.accounting.AccountingStatusPage;
import com.peldavik.registry.database.accounting.DeviceCapacityTotals;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.database.tables.ServiceTable;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.database.tables.VolumeUsageTable;
import com.peldavik.server.healthmanager.HealthManager;
import com.peldavik.statusserver.StatusPage;
import com.peldavik.statusserver.StatusPageTemplate;
import com.peldavik.statusserver.StatusServer;
import com.peldavik.stubs.ClusterStandIn;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Starts the node: creates its parts and sets them going.
 */
public class Main {

    /**
     * Port of the HTTP status server, 30080 by default.
     */
    static final IntegerConstant STATUS_PORT = new IntegerConstant("statusserver.port", 30080);

    public static void main(String[] args) throws Exception {
        // All periodic work below shares this one thread, so a slow sampling run, flush or health
        // pass delays the others instead of running beside them.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

        // Monitoring: the built-in alerts with their rules, and one instance of every sensor.
        MonitoringContext context = new MonitoringContext();
        // The rule engine reports to the alert manager, and both are given to AlertDefinitions so
        // the built-in alerts and rules exist before any sensor below is added.
        AlertManager alertManager = new AlertManager(context);
        RuleEngine ruleEngine = new RuleEngine(alertManager);
        AlertDefinitions.registerAlerts(alertManager, ruleEngine);
        // These sensors take no thresholds; each is created once and started with an empty
        // argument list.
        for (Sensor sensor : List.of(new ClockOutOfSyncAlert(context), new StalledReplicationAlertType(context),
                new DeviceSpaceEmergencyAlert(context), new FailedCheckpointsAlert(context),
                new TooManyCheckpointsSensor(context), new CacheLimitAlert(context),
                new LostLocksAlert(context), new TimedOutRequestsAlert(context),
                new ConcurrentModificationAlertType(context), new ConflictingEcWritesAlertType(context),
                new CorruptedDataAlertType(context), new DirectSyncEcWritesAlertType(context),
                new FilesizeInconsistencyAlertType(context), new VirtualIpActivationFailedAlert(context),
                new CrcIoErrorsAlert(context), new DeviceShortReadsAlert(context),
                new EthernetPacketErrorsAlert(context), new FileLockLimitAlert(context),
                new KernelProblemAlert(context), new ExternalLocationCredentialsAlert(context),
                new ExternalLocationDownAlert(context), new StalledIoAlert(context),
                new SmartDataMissingAlert(context), new OldCpuModelAlert(context),
                new OldNicModelSensor(context), new SwapSpaceSensor(context),
                new RegistryReplicasetDiffersSensor(context), new FuseCapabilitiesAlert(context),
                new DbBadStateSensor(context), new AccountingLayoutSensor(context),
                new UnreachableVolumesAlert(context), new FilesWithErrorsSensor(context),
                new FailedReplicationAlertType(context), new ConfigurationErrorsAlert(context),
                new NoNtpDetectedAlert(context), new KeystoreReplicasLockedAlert(context),
                new HddRedundancyAlertType(context), new SsdRedundancyAlertType(context),
                new MetadataRedundancyAlertType(context), new ClockSkewAlertType(context),
                new ServiceClockSyncSensor(context), new FullJvmHeapAlert(context),
                new LowQuotaAlert(context), new OutOfQuotaSensor(context), new LowLicenseQuotaAlert(context),
                new OutOfLicenseQuotaSensor(context), new DeviceOfflineAlert(context),
                new SharedSecretOutdatedAlert(context), new OldReleaseSensor(context),
                new NoPrimarySensor(context), new DifferingRegistryConfigSensor(context),
                new OldServiceVersionAlert(context), new OldClientVersionAlert(context),
                new OldJavaVersionAlert(context), new InsufficientReplicasSensor(context),
                new StalledTaskSensor(context), new FailedTaskAlert(context),
                new DeprecatedPresetSensor(context))) {
            // startInstance names the alert only by identifier, so the alert must be added first.
            alertManager.addAlert(sensor);
            alertManager.startInstance(sensor.getIdentifier(), List.of());
        }
        // The sensors whose checks take thresholds: sizes in bytes, time spans in milliseconds.
        Map<Sensor, List<String>> thresholds = Map.ofEntries(
                Map.entry(new DeviceTooFullAlert(context), List.of(String.valueOf(10L << 30))),
                Map.entry(new FreeSpaceSensor(context), List.of(String.valueOf(1L << 30))),
                Map.entry(new UdpReceiveBufferSensor(context), List.of(String.valueOf(4 << 20))),
                Map.entry(new UdpSendBufferSensor(context), List.of(String.valueOf(4 << 20))),
                Map.entry(new FrequentRestartSensor(context), List.of(millis(10, TimeUnit.MINUTES))),
                Map.entry(new FrequentRestartAlertType(context), List.of(millis(10, TimeUnit.MINUTES))),
                Map.entry(new InsufficientRegistryReplicasSensor(context), List.of("3")),
                Map.entry(new HddEndOfLifeAlert(context),
                        List.of(String.valueOf(HddEndOfLifeAlert.HDD_POWER_ON_HOURS_OLD_THRESHOLD.get()))),
                Map.entry(new HighTemperatureAlert(context), List.of(
                        String.valueOf(HighTemperatureAlert.MAX_HDD_TEMPERATURE_CELSIUS.get()),
                        String.valueOf(HighTemperatureAlert.MAX_SSD_TEMPERATURE_CELSIUS.get()),
                        String.valueOf(HighTemperatureAlert.MAX_NVME_TEMPERATURE_CELSIUS.get()))),
                Map.entry(new FileDescriptorAlert(context), List.of("90")),
                Map.entry(new LowInodesAlert(context), List.of("10")),
                Map.entry(new FreeSpaceAlert(context), List.of("90")),
                Map.entry(new NoScrubAlertType(context), List.of(millis(60, TimeUnit.DAYS))),
                Map.entry(new DeviceCleanupOverdueAlert(context), List.of(millis(30, TimeUnit.DAYS))),
                Map.entry(new DeviceUnavailableAlert(context), List.of(millis(1, TimeUnit.HOURS))),
                Map.entry(new ServiceNotSeenAlert(context), List.of(millis(1, TimeUnit.DAYS))),
                Map.entry(new RegistryClockSyncAlert(context), List.of(millis(10, TimeUnit.MINUTES))),
                Map.entry(new LicenseExpiresSoonAlert(context), List.of(millis(30, TimeUnit.DAYS))),
                Map.entry(new SmartFailureAlert(context),
                        List.of(String.valueOf(SmartFailureAlert.INDICATORS_THRESHOLD.get()))));
        // Map.ofEntries gives no iteration order, so these sensors start in no fixed order. Each
        // threshold is passed as a string: 10L << 30 is 10737418240 bytes, 4 << 20 is 4194304, and
        // millis(10, TimeUnit.MINUTES) is "600000".
        for (Map.Entry<Sensor, List<String>> sensor : thresholds.entrySet()) {
            alertManager.addAlert(sensor.getKey());
            alertManager.startInstance(sensor.getKey().getIdentifier(), sensor.getValue());
        }
        // Sampling starts at once, with zero initial delay, and each later run begins one
        // rule-engine interval after the previous run ends, because the delay is fixed rather than
        // the rate.
        long intervalMs = RuleEngine.DEFAULT_INTERVAL.getInMs();
        scheduler.scheduleWithFixedDelay(() -> context.sample(TimeUtil.nowMillis()),
                0, intervalMs, TimeUnit.MILLISECONDS);

        // Registry: the database of this replica, its usage accounting and the volume metrics.
        DatabaseService database = new DatabaseService();
        // Every table wraps the same database, so they all read and write this replica's store.
        DeviceStore deviceStore = new DeviceStore(database);
        ServiceTable serviceTable = new ServiceTable(database);
        VolumeTable volumeTable = new VolumeTable(database);
        VolumeConfigurationTable volumeConfigurationTable = new VolumeConfigurationTable(database);
        VolumeUsageTable volumeUsageTable = new VolumeUsageTable(database);
        // The accounting manager needs the volume usage table to reload its caches on becoming
        // primary, and the volume table to find each volume's tenant for the quota metrics.
        AccountingManager accounting = new AccountingManager(database, volumeUsageTable, volumeTable,
                new DeviceCapacityTotals(deviceStore, context));
        VolumeMetricsCollector volumeMetrics = new VolumeMetricsCollector(volumeTable, volumeConfigurationTable,
                accounting, scheduler);
        HealthManager healthManager = new HealthManager(database, deviceStore, serviceTable, volumeTable,
                volumeConfigurationTable, volumeUsageTable);
        // Listeners are added before setPrimary so each hears the switch to primary;
        // AccountingManager answers it by clearing all its accounts and loading them again from
        // the volume usage table.
        database.addMasterStateListener(accounting);
        database.addMasterStateListener(volumeMetrics);
        database.addMasterStateListener(healthManager);
        // This process holds the only registry replica, so it is the primary.
        database.setPrimary(true);
        // The report runs after the switch to primary because onMasterStateChanged clears every
        // account, so usage applied before it would be dropped.
        if (args.length > 0) {
            // What the rest of the cluster reports, from the file given (stubs/).
            new ClusterStandIn(deviceStore, serviceTable, volumeTable, volumeConfigurationTable, context, accounting)
                    .report(Path.of(args[0]));
        }
        // Flushes begin one interval after startup and repeat on the sampling interval; each one
        // writes the caches whose sync is overdue and refreshes the quota metrics.
        scheduler.scheduleWithFixedDelay(accounting::flush, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
        // Health passes use their own interval, also wait one interval before the first run, and
        // get the current time on each pass.
        long passIntervalMs = HealthManager.PASS_INTERVAL.getInMs();
        scheduler.scheduleWithFixedDelay(() -> healthManager.runPass(TimeUtil.nowMillis()),
                passIntervalMs, passIntervalMs, TimeUnit.MILLISECONDS);

        // Placement: the devices a metadata service may place data on, streamed from the registry.
        DeviceTracker deviceTracker = new DeviceTracker();
        // The subscription is given the same tracker that the placement report below reads.
        new PlacementDeviceSubscription("registry", new DIRREGISTRYServiceClient(deviceStore), deviceTracker,
                scheduler).subscribe();
        PlacementReport placementReport = new PlacementReport(deviceTracker);

        // The server is built here but starts serving only after start() below, once both pages
        // are registered.
        StatusServer statusServer = new StatusServer(STATUS_PORT.get());
        // The accounting page is given the database as well as the manager.
        statusServer.register(new AccountingStatusPage(database, accounting));
        statusServer.register(new StatusPage() {
            @Override
            public void render(String path, HttpServletRequest req, HttpServletResponse res) {
                // The report is refreshed on each request, so the page shows the tracker as it is
                // at request time rather than at startup.
                placementReport.update();
                StringBuilder content = new StringBuilder();
                StatusPageTemplate.renderHeaderWithTitle(content, getTitle());
                content.append(placementReport);
                StatusPageTemplate.renderFooter(content);
                StatusPageTemplate.sendHtmlOrTextResponse(res, content.toString());
            }

            @Override
            public String getTitle() {
                return "Placement Devices";
            }

            @Override
            public String getPathPrefix() {
                return "/placement";
            }

            @Override
            public boolean isSecured() {
                return false;
            }
        });
        statusServer.start();
        // Logged after start returns, with the port read from the constant again.
        Logging.logMessage(6, Main.class, "status server listening on port %d", STATUS_PORT.get());
    }

    /**
     * Turns a duration into the decimal millisecond string the thresholds take: millis(1,
     * TimeUnit.HOURS) gives "3600000" and millis(60, TimeUnit.DAYS) gives "5184000000".
     */
    private static String millis(long duration, TimeUnit unit) {
        return String.valueOf(unit.toMillis(duration));
    }
}
