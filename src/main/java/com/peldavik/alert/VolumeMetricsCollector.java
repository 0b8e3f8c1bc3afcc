/*
 * Publishes per-volume registry metrics only while this node is master. A mastership change starts
 * or stops a fixed-delay VolumeMetricsUpdateTask. updateMetrics reads all volumes from VolumeTable
 * together with their effective configuration and usage summary, then hands complete maps to the
 * static tagged metrics. Losing mastership cancels the task and clears those metrics.
 * startScheduling, stopScheduling and updateMetrics synchronize on this object and share
 * updateTask, and updateMetrics does nothing while updateTask is null.
 */
package com.peldavik.alert;

import com.peldavik.common.errors.ErrorResponseUtil;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.metrics.TaggedGauge;
import com.peldavik.monitoring.metrics.TaggedStringMetric;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRTYPES;
import com.peldavik.proto.Metrics;
import com.peldavik.registry.database.MasterStateListener;
import com.peldavik.registry.database.store.UsageDataSource;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;
import com.peldavik.registry.usage.UsageSummary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VolumeMetricsCollector implements MasterStateListener {
    /**
     * The value stored for each volume's db tag in databasesMetric; the tag carries the volume,
     * and the value is the same for all volumes.
     */
    private static final String VOLUME_VALUE = "V";

    /**
     * All metric fields are static, so every collector in one JVM writes to and clears the same
     * series.
     */
    private static final TaggedGauge
            replicationFactorMetric =
            new TaggedGauge("/registry/volume/replication_factor", Metrics.MetricDescription.Unit.NO_UNIT,
                    "Currently effective volume configuration factor");
    /**
     * Holds the same factor as replicationFactorMetric, but tagged volume-uuid= instead of db=.
     */
    private static final TaggedGauge
            replicationFactorByUuidMetric =
            new TaggedGauge("/registry/volume_uuid/replication_factor",
                    Metrics.MetricDescription.Unit.NO_UNIT,
                    "Currently effective volume configuration factor");
    /**
     * Tagged device-id=, with one count per replica placed on that device.
     */
    private static final TaggedGauge
            volumeReplicasByDeviceMetric =
            new TaggedGauge("/registry/volume/volume_by_device", Metrics.MetricDescription.Unit.NO_UNIT,
                    "Current number of volume replicas by device");
    /**
     * Tagged domain= with the tenant id; volumes with an empty tenant id are not counted.
     */
    private static final TaggedGauge
            volumesByDomainMetric =
            new TaggedGauge("/registry/volume/volume_by_domain", Metrics.MetricDescription.Unit.NO_UNIT,
                    "Current number of volumes by domain");
    /**
     * The value is getLastFinishedScrubMs cast to double, tagged volume-uuid=.
     */
    private static final TaggedGauge
            lastScrubMetric =
            new TaggedGauge("/registry/volume/last_scrub", Metrics.MetricDescription.Unit.NO_UNIT,
                    "Last scrub of volume");
    public static final TaggedStringMetric
            databasesMetric =
            new TaggedStringMetric("/registry/volume/databases", "Databases representing volumes");

    /**
     * Only volumes whose usage summary reports more than zero errors get an entry; the others are
     * absent rather than zero.
     */
    public static final TaggedGauge
            fileErrorCountMetric =
            new TaggedGauge("/registry/volume/file_with_error_count", Metrics.MetricDescription.Unit.NO_UNIT,
                    "Number of files with error per volume");
    private final VolumeTable volumeTable;
    private final VolumeConfigurationTable volumeConfigs;
    private final UsageDataSource usageDataSource;
    private final ScheduledExecutorService scheduler;
    /**
     * Non-null exactly while a task is scheduled, and accessed only under this object's monitor;
     * updateMetrics treats null as the sign that this node is no longer master.
     */
    private ScheduledFuture updateTask;

    public VolumeMetricsCollector(VolumeTable volumeTable,
                                  VolumeConfigurationTable volumeConfigs,
                                  UsageDataSource usageDataSource,
                                  ScheduledExecutorService scheduler) {
        this.volumeTable = volumeTable;
        this.volumeConfigs = volumeConfigs;
        this.usageDataSource = usageDataSource;
        this.scheduler = scheduler;
    }

    /**
     * latestSeqNumber is not used. Repeated calls with the same flag are harmless, because both
     * scheduling methods return early when already in that state.
     */
    @Override
    public void onMasterStateChanged(boolean master,
                                                DIRTYPES.DatabaseSequenceNumber
                                                        latestSeqNumber) {
        if (master) {
            startScheduling();
        } else {
            stopScheduling();
        }
    }

    private synchronized void startScheduling() {
        // Prevents a second schedule when master is reported again.
        if (updateTask != null) {
            return;
        }
        try {
            // The initial delay of 0 runs the first update at once; after that, UPDATE_INTERVAL
            // milliseconds pass between the end of one run and the start of the next.
            updateTask = scheduler.scheduleWithFixedDelay(new VolumeMetricsUpdateTask(this), 0,
                    MonitoringSettings.UPDATE_INTERVAL.getInMs(),
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // The executor no longer accepts tasks; nothing is scheduled.
        }
    }

    /**
     * Public, so it can also be called directly, outside a mastership change.
     */
    public synchronized void stopScheduling() {
        if (updateTask == null) {
            return;
        }

        // A running update holds this object's monitor, so it has finished here; one that waits
        // for the monitor finds no task and publishes nothing after mastership is lost.
        updateTask.cancel(true);
        // Set to null before clearing, so any later updateMetrics call returns early and cannot
        // republish.
        updateTask = null;

        // Called while still holding the monitor, so no update can interleave with the clearing.
        clearMetrics();
    }


    /**
     * Runs under the same monitor as the scheduling methods. The early return covers a run that
     * was already waiting when stopScheduling cancelled the task.
     */
    final synchronized void updateMetrics() {
        if (updateTask == null) {
            return;
        }
        try {
            // Any ErrorResponseException thrown from here or inside the loop skips every setValues
            // call, so all metrics keep their previous values together.
            List<DIRDATAMODEL.FilesystemVolume> volumes = volumeTable.getVolumes();

            Map<Long, Long> deviceIdToVolumeCount = new HashMap<>();
            Map<String, Long> tenantIdToVolumeCount = new HashMap<>();
            // Keys are String arrays, which compare by identity. Each volume adds separate
            // entries, even if two tags had equal text.
            Map<String[], Double> uuidToLastScrub = new HashMap<>();
            Map<String[], Double> uuidToReplicationFactor = new HashMap<>();
            Map<String[], Double> dbToReplicationFactor = new HashMap<>();
            Map<String[], String> databases = new HashMap<>();
            Map<String[], Double> fileErrorCountByVolume = new HashMap<>();
            for (DIRDATAMODEL.FilesystemVolume volume : volumes) {
                // Checked only when the JVM runs with assertions enabled.
                assert
                        !volume.getDeleted() : "Deleted volume retrieved.";

                // One array per tag form is shared by every map entry for this volume.
                final String[] tag = {"db=" + volume.getUuid()};
                final String[] uuidTag = {"volume-uuid=" + volume.getUuid()};
                // The factor is taken from the effective configuration, not from the volume
                // record, and is stored as a double in both factor maps.
                final double
                        configRep =
                        volumeConfigs.getEffectiveConfiguration(volume)
                                .getConfiguration()
                                .getReplicationFactor();

                dbToReplicationFactor.put(tag, configRep);
                uuidToReplicationFactor.put(uuidTag, configRep);
                // Example: tenant ids "a", "a" and "" yield a single entry, domain=a with the
                // value 2.
                if (!volume.getTenantId().isEmpty()) {
                    tenantIdToVolumeCount.put(volume.getTenantId(),
                            tenantIdToVolumeCount.getOrDefault(volume.getTenantId(), 0L) + 1);
                }

                // Each replica adds one to its device, so a volume with two replicas on device 3
                // counts 2 for device-id=3.
                for (DIRDATAMODEL.FilesystemVolumeReplica replica : volume.getReplicaList()) {
                    deviceIdToVolumeCount.put(replica.getDeviceId(),
                            deviceIdToVolumeCount.getOrDefault(replica.getDeviceId(), 0L) + 1);
                }
                databases.put(tag, VOLUME_VALUE);
                uuidToLastScrub.put(uuidTag, (double) volume.getLastFinishedScrubMs());
                UsageSummary
                        usageSummary =
                        usageDataSource.getUsageSummary(volume.getUuidBytes());
                // A null summary is treated the same as an error count of zero.
                if (usageSummary != null && usageSummary.getErrorCount() > 0) {
                    fileErrorCountByVolume.put(uuidTag,
                            (double) usageSummary.getErrorCount());
                }
            }

            // Values are published only after the loop has covered all volumes, so no metric ever
            // shows a partial list.
            replicationFactorMetric.setValues(dbToReplicationFactor);
            replicationFactorByUuidMetric.setValues(uuidToReplicationFactor);
            databasesMetric.setValues(databases);
            lastScrubMetric.setValues(uuidToLastScrub);

            Map<String[], Double> replicasByDevice = new HashMap<>();
            // Converts the Long-keyed counts into tagged entries with double values, in the form
            // setValues expects.
            for (Map.Entry<Long, Long> e : deviceIdToVolumeCount.entrySet()) {
                replicasByDevice.put(new String[] {"device-id=" + e.getKey()},
                        e.getValue().doubleValue());
            }
            volumeReplicasByDeviceMetric.setValues(replicasByDevice);

            Map<String[], Double> volumesByDomain = new HashMap<>();
            for (Map.Entry<String, Long> e : tenantIdToVolumeCount.entrySet()) {
                volumesByDomain.put(new String[] {"domain=" + e.getKey()},
                        e.getValue().doubleValue());
            }
            volumesByDomainMetric.setValues(volumesByDomain);
            fileErrorCountMetric.setValues(fileErrorCountByVolume);
        } catch (ErrorResponseException exc) {
            // A not-master error means this node must stop publishing, so the metrics are cleared.
            // Any other error keeps the last published values, and both cases are logged.
            if (ErrorResponseUtil.isNotMaster(exc)) {
                clearMetrics();
            }
            Logging.logError(7, this, exc);
        }
    }

    /**
     * Clears all seven metrics that updateMetrics sets; because they are static, this affects
     * every collector in the JVM.
     */
    private static void clearMetrics() {
        lastScrubMetric.clear();
        replicationFactorMetric.clear();
        replicationFactorByUuidMetric.clear();
        databasesMetric.clear();
        volumeReplicasByDeviceMetric.clear();
        volumesByDomainMetric.clear();
        fileErrorCountMetric.clear();
    }
}
