/*
 * Checks that registering the alert definitions yields one sensor and one rule for each definition
 * under the same identifiers, and that the definition text carries over into the sensor. It also
 * checks that a rule fed metrics reported through the monitoring context handed to the alert
 * manager raises its alert.
 */
package com.peldavik.alerts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavik.alert.Sensor;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.rules.RuleEngine;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AlertDefinitionsTest {

    @Test
    void registersEveryDefinitionAsAnAlertAndARule() throws Exception {
        MonitoringContext context = new MonitoringContext();
        AlertManager alertManager = new AlertManager(context);
        RuleEngine ruleEngine = new RuleEngine(alertManager);

        AlertDefinitions.registerAlerts(alertManager, ruleEngine);

        Set<String> alertIds = alertManager.getSensors().stream().map(Sensor::getIdentifier)
                .collect(Collectors.toSet());
        // 51 is the number of registered definitions, so adding or removing a definition means
        // updating this count.
        assertEquals(51, alertIds.size());
        assertEquals(alertIds, ruleEngine.getRules().keySet());
        Sensor ntp = alertManager.getSensor("server/ntp_clock_not_synchronized");
        assertTrue(ntp.getMessage().contains("%(hostname)s"), ntp.getMessage());
        assertTrue(ntp.getDescription().startsWith("Alert if"), ntp.getDescription());

        // The rule of an enabled definition raises its alert; a disabled one reports nothing.
        context.report("/server/ntp/status", "service-uuid=s1,hostname=h1", 1);
        context.report("/rpc_client/targets_with_high_rtt_count", "client-uuid=c1", 0);
        context.sample(1_000);
        context.report("/rpc_client/targets_with_high_rtt_count", "client-uuid=c1", 4);
        // Spacing the two samples by the default rule interval lets the rtt count rise from 0 to 4
        // between them.
        context.sample(1_000 + RuleEngine.DEFAULT_INTERVAL.getInMs());
        assertEquals(List.of(Map.of("service-uuid", "s1", "hostname", "h1")),
                alertManager.getReportedAlerts("server/ntp_clock_not_synchronized"));
        assertEquals(List.of(), alertManager.getReportedAlerts("client/has_connections_with_high_rtt"));
    }
}
