package com.peldavik.server;

import com.peldavik.alert.*;
import com.peldavik.alerts.AlertDefinitions;
import com.peldavik.constants.IntegerConstant;
import com.peldavik.foundation.TimeUtil;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.rules.RuleEngine;
import com.peldavik.statusserver.StatusServer;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Starts the node: creates its parts and sets them going.
 */
public class Main {

    static final IntegerConstant STATUS_PORT = new IntegerConstant("statusserver.port", 30080);

    public static void main(String[] args) throws Exception {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

        // Monitoring: the built-in alerts with their rules, and one instance of every sensor.
        MonitoringContext context = new MonitoringContext();
        AlertManager alertManager = new AlertManager(context);
        RuleEngine ruleEngine = new RuleEngine(alertManager);
        AlertDefinitions.registerAlerts(alertManager, ruleEngine);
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
                new MetadataRedundancyAlertType(context))) {
            alertManager.addAlert(sensor);
            alertManager.startInstance(sensor.getIdentifier(), List.of());
        }
        long intervalMs = RuleEngine.DEFAULT_INTERVAL.getInMs();
        scheduler.scheduleWithFixedDelay(() -> context.sample(TimeUtil.nowMillis()),
                0, intervalMs, TimeUnit.MILLISECONDS);

        StatusServer statusServer = new StatusServer(STATUS_PORT.get());
        statusServer.start();
        Logging.logMessage(6, Main.class, "status server listening on port %d", STATUS_PORT.get());
    }
}
