/*
 * Tests sensors of the alert package through a MonitoringContext. Each test reports values on
 * metric paths with tags, samples at chosen times, and reads back the alerts the AlertManager
 * holds for the sensor's identifier. Alerts are compared as lists of tag maps, so an empty list
 * means nothing is reported. The tests cover a windowed sum, a condition over several series,
 * enabling and stopping an instance, and the value types the sensors declare.
 */
package com.peldavik.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExpressionSensorsTest {

    private static final long MINUTE = 60_000;

    private MonitoringContext context;
    private AlertManager alertManager;

    /**
     * Each test gets a new context and manager, so reports and instances from one test cannot
     * reach another.
     */
    @BeforeEach
    void setUp() {
        context = new MonitoringContext();
        alertManager = new AlertManager(context);
    }

    /**
     * Registers the sensor and starts one instance with no parameters; the returned instance lets
     * a test disable, stop or inspect it.
     */
    private SensorInstance start(Sensor sensor) throws Exception {
        alertManager.addAlert(sensor);
        return alertManager.startInstance(sensor.getIdentifier(), List.of());
    }

    @Test
    void clockOutOfSyncFiresWhenMoreThanThreeReportsFallIntoFifteenMinutes() throws Exception {
        start(new ClockOutOfSyncAlert(context));
        String id = ClockOutOfSyncAlert.CLOCK_OUT_OF_SYNC_ID;

        context.report("/dir/time/out_of_sync", "service-uuid=s1,hostname=h1", 1);
        // The reported 1 stays in place and is counted at minutes 0, 1 and 2, a sum of 3, which is
        // not yet more than three.
        for (int minute = 0; minute < 3; minute++) {
            context.sample(minute * MINUTE);
        }
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
        context.sample(3 * MINUTE);
        // The fourth sample brings the sum to 4; the alert keeps service-uuid but not hostname.
        assertEquals(List.of(Map.of("service-uuid", "s1")), alertManager.getReportedAlerts(id));

        // Once the reports of 1 leave the window, the sum falls back to 3 and below.
        context.report("/dir/time/out_of_sync", "service-uuid=s1,hostname=h1", 0);
        // Minute 16 is more than fifteen minutes after minute 0, so at least the first sample of 1
        // lies outside the window.
        context.sample(16 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
        // This sensor takes no parameters, so a single one is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> new ClockOutOfSyncAlert(context).createInstance(List.of("x")));
    }

    @Test
    void stalledReplicationFiresWhileTasksWaitAndNothingIsCopied() throws Exception {
        SensorInstance instance = start(new StalledReplicationAlertType(context));
        String id = StalledReplicationAlertType.STALLED_REPLICATION_ID;
        // v1 has queued tasks, while v2 has only dispatched ones, so only v1 can count as waiting.
        context.report("/async_replication/volume/queued_copytasks", "volume-uuid=v1", 2);
        context.report("/async_replication/volume/dispatched_copytasks", "volume-uuid=v2", 1);
        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v1", 100);
        context.report("/async_replication/volume/copied_files", "volume-uuid=v1", 5);
        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v2", 100);
        context.report("/async_replication/volume/copied_files", "volume-uuid=v2", 5);
        context.sample(0);
        // Only v2 copies more between the two samples; v1 stays at 100 bytes and 5 files.
        context.report("/async_replication/volume/copied_files", "volume-uuid=v2", 6);
        context.sample(MINUTE);

        // Only v1 alerts; its value is its 2 queued tasks at each of the two samples.
        assertEquals(List.of(Map.of("volume-uuid", "v1")), alertManager.getReportedAlerts(id));
        // the queued tasks summed over the samples of the window
        assertEquals(Map.of("volume-uuid=v1", "4"), instance.getValues());

        // A change in v1's copied bytes alone, from 100 to 200, is enough progress to clear the
        // alert at the next sample.
        context.report("/async_replication/volume/copied_bytes", "volume-uuid=v1", 200);
        context.sample(2 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
    }

    @Test
    void disabledInstanceReportsNothingAndStoppedOneIsCleared() throws Exception {
        SensorInstance instance = start(new TooManyCheckpointsSensor(context));
        String id = TooManyCheckpointsSensor.IDENTIFIER;
        context.report("/db/checkpoint/scheduled", "device-id=3,db=d1,service-uuid=s1", 2);

        // A disabled instance reports nothing, even with 2 checkpoints scheduled on the series.
        instance.setEnabled(false);
        context.sample(0);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));

        instance.setEnabled(true);
        context.sample(MINUTE);
        // Once re-enabled, the same value alerts; the alert keeps device-id and db but drops
        // service-uuid and hostname.
        assertEquals(List.of(Map.of("device-id", "3", "db", "d1")), alertManager.getReportedAlerts(id));

        // A stopped instance no longer reports, so the next sample leaves the list empty.
        alertManager.stopInstance(instance);
        context.sample(2 * MINUTE);
        assertEquals(List.of(), alertManager.getReportedAlerts(id));
    }

    @Test
    void valueTypeHelpersReadTheMetricDescriptions() {
        // The value types come from the metric descriptions: the two alerts read counters, and the
        // checkpoint sensor reads a gauge.
        assertEquals("COUNTER", DeviceSpaceEmergencyAlert.getMetricValueType().name());
        assertEquals("COUNTER", FailedCheckpointsAlert.getMetricValueType().name());
        assertEquals("GAUGE", TooManyCheckpointsSensor.getValueType().name());
    }
}
