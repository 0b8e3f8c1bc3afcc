/*
 * Renders an HTML status page listing every device known to a DeviceTracker, colored by whether
 * the device is suitable for placement and healthy. update copies the tracker's last update time,
 * state and suitable-device collection into volatile fields. toString renders only from those
 * copies, so the page shows the tracker as of the last update call rather than live. Before the
 * first update the page shows an empty state, an empty suitable set and n.a. as the update time.
 */
package com.peldavik.metadata.placement;

import com.peldavik.common.device.Device;
import com.peldavik.common.device.DeviceState;
import com.peldavik.common.device.DeviceTracker;
import com.peldavik.proto.DIRREGISTRY;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.util.ByteFormat;
import com.peldavik.web.status.StatusPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PlacementReport implements StatusPage {
    /**
     * Shared by all instances; sorts rows by service UUID, then device id.
     */
    private static final Comparator DEVICE_ORDER = new DeviceComparator();

    private static final String COLOR_OK = "#BCF5A9";
    private static final String COLOR_WARN = "#F3F781";
    private static final String COLOR_BAD = "#F78181";

    private final DeviceTracker source;

    private volatile DeviceState status;
    private volatile Collection suitableDevices;
    private volatile long lastUpdateMillis;

    public PlacementReport(DeviceTracker source) {
        this.source = source;
        this.status = DeviceState.EMPTY;
        this.suitableDevices = Collections.emptySet();
    }

    @Override
    public void update() {
        lastUpdateMillis = source.getLastUpdateTime();
        status = source.getState();
        suitableDevices = source.getSuitableDevices();
    }

    @Override
    public String toString() {
        // Each volatile field is read once into a local, so every part of one rendering uses the
        // same values even if update runs meanwhile.
        final long lastUpdate = lastUpdateMillis;
        final DeviceState status = this.status;
        final Collection devices = this.suitableDevices;
        // Copied into a new list so that sorting leaves the collection held by the state
        // untouched.
        final List<Device> allKnownDevices = new ArrayList<>(status.getDevices());
        Collections.sort(allKnownDevices, DEVICE_ORDER);

        StringBuilder result = new StringBuilder();
        result.append("Total known device: ").append(allKnownDevices.size());
        result.append("<br>\nSuitable for placement: ").append(devices.size());
        // A time of zero or less, as before any update, prints n.a.
        result.append("<br>\nLast update: ").append(lastUpdate > 0 ? new Date(lastUpdate).toString() : "n.a.");

        result.append("<br><br>\n");

        result.append("<br>\n<table class=\"mainTable\"><tr>\n");
        result.append("<th>Service Uuid</th>\n");
        result.append("<th>Device Id</th>\n");
        result.append("<th>Available</th>\n");
        result.append("<th>Mode</th>\n");
        result.append("<th>Free Space</th>\n");
        result.append("<th>Outstanding Object Loading</th>\n");
        result.append("<th>Hardware Type</th>\n");
        result.append("<th>Tags</th>\n");

        // Adds one header column per failure domain type, in enum order; appendDeviceRow emits its
        // cells in the same order so the columns line up.
        final GLOBALCONFIGURATION.FailureDomainType[] fds = GLOBALCONFIGURATION.FailureDomainType.values();
        for (GLOBALCONFIGURATION.FailureDomainType fd : fds)
            result.append("<th>FD-").append(fd.name()).append("</th>\n");

        for (Device device : allKnownDevices) {
            // Devices missing from the suitable set get the bad color. Suitable devices get OK
            // when the state reports them healthy, and the warning color otherwise. Example: a
            // healthy device that is absent from the suitable set still shows as bad.
            String color = COLOR_BAD;
            if (devices.contains(device)) {
                if (status.isHealthy(device)) {
                    color = COLOR_OK;
                } else {
                    color = COLOR_WARN;
                }
            }
            appendDeviceRow(device, color, result);
        }
        result.append("</table>\n");
        return result.toString();
    }

    private void appendDeviceRow(Device device, String color,
                                 StringBuilder result) {
        result.append("<tr bgcolor=\"" + color + "\"><td>");
        result.append(device.getServiceUuid());

        result.append("</td><td>");
        result.append("id:" + device.getId());

        result.append("</td><td>");
        result.append(Boolean.toString(device.isAvailable()));

        result.append("</td><td>");
        result.append(device.getDeviceStatus().name());

        result.append("</td><td>");
        result.append(ByteFormat.format(device.getFreeSpace()));

        result.append("</td><td>");
        result.append(ByteFormat.format(device.getOutstandingObjectLoading()));

        result.append("</td><td>");
        result.append(device.getHardwareType().name());

        result.append("</td><td>");
        result.append(Arrays.toString(device.getTags().toArray()));

        // A device with no info for a failure domain type gets n.a. in that column, which keeps
        // the cell count equal to the header count.
        GLOBALCONFIGURATION.FailureDomainType[] fds = GLOBALCONFIGURATION.FailureDomainType.values();
        for (GLOBALCONFIGURATION.FailureDomainType ft : fds) {
            result.append("</td><td>");
            DIRREGISTRY.FailureDomainInfo fd = device.getFailureDomain(ft);
            result.append(fd == null ? "n.a." : fd.getName());
        }
        result.append("</td></tr>\n");
    }
}
