/*
 * Checks two placement pieces against in-memory inputs. The first test feeds devices into a
 * DeviceTracker and renders a PlacementReport, then parses the HTML rows with a regex to check
 * their order and colour. The second test runs a PlacementDeviceSubscription over a DeviceStore on
 * a single-thread executor and waits for that executor before asserting.
 */
package com.peldavik.metadata.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavik.common.device.DeviceTracker;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRREGISTRY;
import com.peldavik.proto.DIRREGISTRYServiceClient;
import com.peldavik.registry.database.DatabaseService;
import com.peldavik.registry.database.store.DeviceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PlacementTest {

    /**
     * Builds an available data device on rack r1. The freeBytes argument goes into total bytes, so
     * callers can pass either 1 byte or 10L << 30, which is 10 GiB.
     */
    private static DIRDATAMODEL.StorageDevice device(String service, long id, boolean online, long freeBytes) {
        return DIRDATAMODEL.StorageDevice.newBuilder().setServiceUuid(service).setDeviceId(id)
                .setDeviceStatus(online ? DIRDATAMODEL.StorageDevice.Status.ONLINE
                        : DIRDATAMODEL.StorageDevice.Status.OFFLINE).setAvailable(true)
                .setTotalBytes(freeBytes).setRack("r1")
                .addContent(DIRDATAMODEL.DeviceContent.newBuilder()
                        .setContentType(DIRDATAMODEL.DeviceContent.ContentType.DATA_DEVICE)).build();
    }

    @Test
    void reportColoursDevicesBySuitabilityAndHealthInServiceAndIdOrder() {
        DeviceTracker tracker = new DeviceTracker();
        // Devices arrive in the order s2/1, s1/9, s1/4. The rows expected below come back sorted
        // by service and then by id instead.
        tracker.onDevicesUpdate(DIRREGISTRY.StreamDevicesForPlacementResponse.newBuilder()
                .addDevice(device("s2", 1, true, 10L << 30))
                .addDevice(device("s1", 9, true, 1))
                .addDevice(device("s1", 4, false, 10L << 30)).build(), true);
        PlacementReport report = new PlacementReport(tracker);
        report.update();
        String page = report.toString();

        // The tracker knows three devices, but the test expects only two of them to count as
        // suitable.
        assertTrue(page.contains("Total known device: 3<br>\nSuitable for placement: 2"), page);
        // Captures the colour, service and id of each table row, in page order.
        Matcher rows = Pattern.compile("<tr bgcolor=\"(#\\w+)\"><td>(\\w+)</td><td>id:(\\d+)</td>").matcher(page);
        List<String> found = new ArrayList<>();
        while (rows.find()) {
            found.add(rows.group(2) + " " + rows.group(3) + " " + rows.group(1));
        }
        assertEquals(List.of("s1 4 #F78181", "s1 9 #F3F781", "s2 1 #BCF5A9"), found);
        assertTrue(page.contains("<th>FD-RACK</th>") && page.contains("<td>r1</td>"), page);
    }

    @Test
    void subscriptionPassesEachStreamedResponseToItsListener() throws Exception {
        DatabaseService database = new DatabaseService();
        database.setPrimary(true);
        DeviceStore devices = new DeviceStore(database);
        devices.putDevice(device("s1", 1, true, 100));
        // Device 2 is a metadata device with no service, and the single response must hold only
        // the data device s1/1.
        devices.putDevice(DIRDATAMODEL.StorageDevice.newBuilder().setDeviceId(2).addContent(
                DIRDATAMODEL.DeviceContent.newBuilder()
                        .setContentType(DIRDATAMODEL.DeviceContent.ContentType.METADATA_DEVICE)).build());
        List<DIRREGISTRY.StreamDevicesForPlacementResponse> responses = new ArrayList<>();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        new PlacementDeviceSubscription("h1", new DIRREGISTRYServiceClient(devices),
                (response, last) -> responses.add(response), executor).subscribe();
        // A single-thread executor runs tasks in submission order. Waiting on this no-op therefore
        // lets work queued before it finish before the listener's list is read.
        executor.submit(() -> { }).get();
        executor.shutdownNow();

        assertEquals(1, responses.size());
        assertEquals(List.of(device("s1", 1, true, 100)), responses.get(0).getDeviceList());
    }
}
