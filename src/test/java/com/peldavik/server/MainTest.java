/*
 * Starts the whole server from stubs/cluster.txt on a free port. It then checks over HTTP and
 * through captured standard error that accounting, alerting, health reasons and catch-up
 * scheduling all ran on that input.
 */
package com.peldavik.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void startOnTheExampleFileServesItsUsageRaisesItsAlertLogsItsHealthReasonAndSchedulesItsCatchUp() throws Exception {
        int port;
        // Binding port 0 picks a free port, which is released again so the status server can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Intervals of 1 make the health passes and monitoring rules fire quickly enough to
        // observe within the test.
        Map<String, String> settings = Map.of("statusserver.port", String.valueOf(port),
                "healthManager.passInterval", "1", "monitoring.rules.defaultInterval", "1");
        settings.forEach(System::setProperty);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is captured with autoflush so that the polling below sees each message as
        // it is printed. It is restored in the finally block.
        System.setErr(new PrintStream(log, true));
        try {
            Main.main(new String[] {"stubs/cluster.txt"});
            HttpRequest volumes = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/accounting/volumes"))
                    .build();
            String page = HttpClient.newHttpClient().send(volumes, HttpResponse.BodyHandlers.ofString()).body();
            // v1 of the file: one volume, 120 files
            assertTrue(page.contains("<tr><td>v1</td><td>1</td><td>120</td>"), page);

            // The alert and the health reason are logged asynchronously, so the loop polls for up
            // to 20 seconds until both appear.
            long deadline = System.currentTimeMillis() + 20_000;
            while (!(log.toString().contains("Alert service.swap_space_enabled raised for {hostname=h1}")
                    && log.toString().contains("have only 190.73 MiB of usable free space left"))
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            assertTrue(log.toString().contains("Alert service.swap_space_enabled raised for {hostname=h1}"),
                    log.toString());
            assertTrue(log.toString().contains("system_health_reason: \"Devices grouped by "
                    + "\\'no tag restriction (all devices)\\' have only 190.73 MiB of usable free space left"),
                    log.toString());
            // device 2 of the file came back with catch-up required: its catch-up is scheduled once
            String catchUp = "Scheduling task_type: CATCH_UP_DATA task_priority: 50 restrict_to_devices: 2 ";
            assertTrue(log.toString().contains(catchUp), log.toString());
            // The first and last occurrence being at the same index means the catch-up line was
            // logged exactly once.
            assertTrue(log.toString().indexOf(catchUp) == log.toString().lastIndexOf(catchUp), log.toString());
        } finally {
            System.setErr(stderr);
            settings.keySet().forEach(System::clearProperty);
        }
    }
}
