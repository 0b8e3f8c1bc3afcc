/*
 * Sums storage device capacities into HDD and SSD byte totals and publishes them as three
 * process-wide gauges. The constructor subscribes a capacity cache to the monitoring context.
 * collectTotals then reads the device list from the store, looks up each device's capacity in that
 * cache, classifies it by detected disk type, sets the gauges and returns the totals as a
 * DeviceUsageSnapshot.
 */
package com.peldavik.registry.database.accounting;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.cache.DeviceCapacityCache;
import com.peldavik.monitoring.metrics.GaugeMetric;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.Metrics;
import com.peldavik.registry.database.store.DeviceStore;
import com.peldavik.registry.usage.UsageSummary;

import java.util.List;

/**
 * Computes HDD and SSD capacity totals and publishes them as metrics.
 */
public class DeviceCapacityTotals {
    /**
     * The gauges are static, so every instance of this class writes the same three metrics and the
     * last collectTotals call sets their values.
     */
    private static final GaugeMetric hddCapacityMetric =
        new GaugeMetric("/device/capacity_hdd_total",
                        Metrics.MetricDescription.Unit.BYTES,
                        "Sum of device capacities in bytes, for the HDD devices that are currently online.");

    private static final GaugeMetric ssdCapacityMetric =
        new GaugeMetric("/device/capacity_ssd_total",
                        Metrics.MetricDescription.Unit.BYTES,
                        "Sum of device capacities in bytes, for the SSD devices that are currently online.");

    private static final GaugeMetric allDisksCapacityMetric =
        new GaugeMetric("/device/capacity_disks_total",
                        Metrics.MetricDescription.Unit.BYTES,
                        "Sum of device capacities in bytes, for the devices that are currently online.");

    private static final String DEVICE_ID_FIELD = "device-id";
    /**
     * The capacity cache is keyed as "device-id=<id>", matching the field name passed to
     * selectMetric.
     */
    private static final String DEVICE_ID_PREFIX = DEVICE_ID_FIELD + "=";

    private final DeviceStore deviceStore;
    private final DeviceCapacityCache capacityCache;

    public DeviceCapacityTotals(DeviceStore deviceStore,
                                MonitoringContext monitoringContext)
    {
        this.deviceStore = deviceStore;
        // The cache is built from the /device/capacity metric selected by the device-id field and
        // is subscribed to the context. collectTotals only reads it, so a device with no cached
        // value contributes nothing.
        this.capacityCache = new DeviceCapacityCache(monitoringContext.selectMetric("/device/capacity", DEVICE_ID_FIELD));
        monitoringContext.subscribe(capacityCache);
    }

    /**
     * Collects the latest device capacities and then updates the Metrics.
     */
    UsageSummary collectTotals()
    {
        long hddBytes = 0;
        long ssdBytes = 0;

        List<DIRDATAMODEL.StorageDevice> devices;
        try {
            // A store failure is logged and yields null instead of a snapshot; the gauges keep
            // their previous values.
            devices = deviceStore.getDevices(null);
        } catch (ErrorResponseException e) {
            Logging.logMessage(
                    6,
                    this, "Could not retrieve devices: %s", e);
            return null;
        }

        deviceLoop:
        for (DIRDATAMODEL.StorageDevice device : devices) {
            assert device.hasDeviceStatus() : "device should always have its Status";
            assert device.hasDeviceId() : "device should always have its ID";

            // Only ONLINE and OFFLINE devices are counted; every other status falls to the default
            // branch and adds nothing.
            switch (device.getDeviceStatus()) {
            case ONLINE:
            case OFFLINE:
                for (DIRDATAMODEL.DeviceContent content : device.getContentList()) {
                    // Non-data contents are skipped, so a device with no DATA_DEVICE content adds
                    // nothing.
                    if (content.getContentType() != DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE) {
                        continue;
                    }
                    Double capacity = capacityCache.getValue(DEVICE_ID_PREFIX + device.getDeviceId());
                    // A missing capacity ends the scan of this device's contents, leaving the
                    // device out of both totals.
                    if (capacity == null) {
                        Logging.logMessage(
                                7,
                                this, "Could not find total capacity for device %s", device.getDeviceId());
                        break;
                    }
                    // Each device is counted once, via its first data content.
                    switch (device.getDetectedDiskType()) {
                    case ROTATING_DISK:
                    case SHINGLED_DISK:
                        // longValue drops any fraction of the cached double.
                        hddBytes += capacity.longValue();
                        continue deviceLoop;
                    case SOLID_STATE_DISK:
                    case SOLID_STATE_DISK_NVME:
                        ssdBytes += capacity.longValue();
                        continue deviceLoop;
                    // UNKNOWN devices are left out of both totals; any enum value not listed here
                    // throws.
                    case UNKNOWN:
                        continue deviceLoop;
                    default:
                        throw new IllegalStateException(
                                "Unknown disk type: " + device.getDetectedDiskType());
                    }
                }
                break;
            default:
                break;
            }
        }

        DeviceUsageSnapshot dt = new DeviceUsageSnapshot(this, hddBytes, ssdBytes);
        hddCapacityMetric.setValue(dt.getHddPhysicalBytes());
        ssdCapacityMetric.setValue(dt.getSsdPhysicalBytes());
        // The all-disks gauge is the plain sum: for example, two 4e12-byte HDDs and one 1e12-byte
        // SSD give 8e12, 1e12 and 9e12.
        allDisksCapacityMetric.setValue(dt.getHddPhysicalBytes() + dt.getSsdPhysicalBytes());

        return dt;
    }
}
