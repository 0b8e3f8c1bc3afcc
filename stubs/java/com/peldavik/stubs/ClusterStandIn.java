/*
 * Stand-in for the rest of the cluster (storage and metadata services, clients), which this
 * fragment does not hold: it reads what those services would report from a file and reports it
 * into the node through the calls the node's own request handlers make.
 */
package com.peldavik.stubs;

import com.google.protobuf.ByteString;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.MRCMANAGEMENT;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$EntityUsage;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$Usage;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$Usage$Builder;
import com.peldavik.registry.database.accounting.AccountingManager;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.database.tables.ServiceTable;
import com.peldavik.registry.database.tables.VolumeConfigurationTable;
import com.peldavik.registry.database.tables.VolumeTable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each line of the file is one report: a kind, a name, and key=value fields ("#" starts a
 * comment). The kinds are service, device, configuration and volume records for the registry
 * tables, metric values, and the volume usage a metadata service reports; see stubs/cluster.txt.
 */
public class ClusterStandIn {

    private final DeviceStore deviceStore;
    private final ServiceTable serviceTable;
    private final VolumeTable volumeTable;
    private final VolumeConfigurationTable configurationTable;
    private final MonitoringContext context;
    private final AccountingManager accounting;

    public ClusterStandIn(DeviceStore deviceStore, ServiceTable serviceTable, VolumeTable volumeTable,
                          VolumeConfigurationTable configurationTable, MonitoringContext context,
                          AccountingManager accounting) {
        this.deviceStore = deviceStore;
        this.serviceTable = serviceTable;
        this.volumeTable = volumeTable;
        this.configurationTable = configurationTable;
        this.context = context;
        this.accounting = accounting;
    }

    public void report(Path file) throws IOException, ErrorResponseException {
        for (String line : Files.readAllLines(file)) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            Map<String, String> fields = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] field = words[i].split("=", 2);
                fields.put(field[0], field[1]);
            }
            report(words[0], words[1], fields);
        }
        Logging.logMessage(6, this, "Reported the cluster of %s", file);
    }

    private void report(String kind, String name, Map<String, String> fields) throws ErrorResponseException {
        switch (kind) {
            case "service":
                serviceTable.putService(DIRDATAMODEL.NetworkServiceRegistration.newBuilder().setUuid(name)
                        .setServiceType(DIRDATAMODEL.NetworkServiceRegistration.ServiceType.valueOf(fields.get("type")))
                        .build());
                break;
            case "device":
                DIRDATAMODEL.StorageDevice.Builder device = DIRDATAMODEL.StorageDevice.newBuilder()
                        .setDeviceId(Long.parseLong(name)).setServiceUuid(fields.get("service"))
                        .setDeviceStatus(DIRDATAMODEL.StorageDevice.Status.valueOf(fields.get("status")))
                        .setAvailable(Boolean.parseBoolean(fields.get("available")))
                        .setDetectedDiskType(DIRDATAMODEL.StorageDevice.DiskType.valueOf(fields.get("disk")))
                        .setTotalBytes(Long.parseLong(fields.get("total")))
                        .setUsedBytes(Long.parseLong(fields.get("used")))
                        .setRack(fields.getOrDefault("rack", ""))
                        .setLastCleanupMs(Long.parseLong(fields.getOrDefault("last_cleanup", "0")))
                        .addAllTag(list(fields.get("tags")));
                for (String content : list(fields.get("content"))) {
                    device.addContent(DIRDATAMODEL.DeviceContent.newBuilder()
                            .setContentType(DIRDATAMODEL.DeviceContent.ContentType.valueOf(content))
                            .setCatchUpRequired(Boolean.parseBoolean(fields.get("catch_up_required")))
                            .setUnavailableSinceMs(Long.parseLong(fields.getOrDefault("unavailable_since", "0")))
                            .setLastUnavailableMs(Long.parseLong(fields.getOrDefault("last_unavailable", "0")))
                            .setLastCatchUpMs(Long.parseLong(fields.getOrDefault("last_catch_up", "0"))));
                }
                deviceStore.putDevice(device.build());
                break;
            case "configuration":
                configurationTable.putConfiguration(DIRDATAMODEL.VolumeConfiguration.newBuilder().setName(name)
                        .setConfiguration(DIRDATAMODEL.VolumeParameters.newBuilder()
                                .setReplicationFactor(Integer.parseInt(fields.get("replication_factor")))).build());
                break;
            case "volume":
                DIRDATAMODEL.FilesystemVolume.Builder volume = DIRDATAMODEL.FilesystemVolume.newBuilder().setUuid(name)
                        .setTenantId(fields.getOrDefault("tenant", ""))
                        .setVolumeConfigurationName(fields.getOrDefault("configuration", ""))
                        .setLastFinishedScrubMs(Long.parseLong(fields.getOrDefault("last_scrub", "0")));
                for (String deviceId : list(fields.get("replicas"))) {
                    volume.addReplica(DIRDATAMODEL.FilesystemVolumeReplica.newBuilder()
                            .setDeviceId(Long.parseLong(deviceId)));
                }
                volumeTable.putVolume(volume.build());
                break;
            case "metric":
                context.report(name, fields.getOrDefault("tags", ""), Double.parseDouble(fields.get("value")));
                break;
            case "usage":
                MRCMANAGEMENT.VolumeUsage.Builder usage = MRCMANAGEMENT.VolumeUsage.newBuilder()
                        .setTotalUsage(usage(fields.get("files"), fields.get("bytes"), fields.get("errors")))
                        .setCatchUpRequiredFileCount(Long.parseLong(fields.getOrDefault("catch_up", "0")));
                for (String user : list(fields.get("users"))) {
                    usage.addUserUsage(entity(user));
                }
                for (String deviceUsage : list(fields.get("devices"))) {
                    usage.addDeviceUsage(entity(deviceUsage));
                }
                accounting.applyMrcUsage(ByteString.copyFromUtf8(name), usage.build());
                break;
            default:
                throw new IllegalArgumentException("Unknown report " + kind);
        }
    }

    private static List<String> list(String value) {
        return value == null ? List.of() : List.of(value.split(","));
    }

    private static MRCMANAGEMENT$VolumeUsage$Usage$Builder usage(String files, String bytes, String errors) {
        return MRCMANAGEMENT$VolumeUsage$Usage.newBuilder().setFileCount(Long.parseLong(files))
                .setLogicalBytes(Long.parseLong(bytes)).setErrorCount(Long.parseLong(errors == null ? "0" : errors));
    }

    /**
     * @param entity name:files:bytes
     */
    private static MRCMANAGEMENT$VolumeUsage$EntityUsage entity(String entity) {
        String[] parts = entity.split(":");
        return MRCMANAGEMENT$VolumeUsage$EntityUsage.newBuilder().setEntity(ByteString.copyFromUtf8(parts[0]))
                .setUsage(usage(parts[1], parts[2], null)).build();
    }
}
