/*
 * Drives RuleEngine rules through a MonitoringContext and checks the alerts that AlertManager
 * reports. The parameterized test feeds each condition type three values, one sampling interval
 * apart, by calling report and then sample. After each sample it compares the reported label sets
 * with the expected on or off state. Two more tests check the descriptor a rule builds from its
 * alert's texts, and the refusal of a duplicate alert and of a rule naming an unregistered alert.
 */
package com.peldavik.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peldavik.alert.ConfigurableAlert;
import com.peldavik.alert.SensorInstance;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.monitoring.alert.AlertConditionType;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.rules.RuleEngine;
import com.peldavik.monitoring.rules.Severity;
import com.peldavik.proto.AUTOMATION;
import com.peldavik.proto.RPC;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class RuleEngineTest {

    /**
     * Rule interval in seconds. Samples below are taken INTERVAL_S * 1000 ms apart, and the
     * per-second rate parameter is measured over this span.
     */
    private static final long INTERVAL_S = 10;

    /**
     * A condition, its parameters, the tags of the series fed, the values fed one interval apart,
     * and whether the alert holds after each of them.
     */
    record Case(AlertConditionType type, List<String> parameters, String tags, double[] values,
                boolean[] holds, Map<String, String> alert) {
        @Override
        public String toString() {
            return type.name();
        }
    }

    /**
     * Base sampling time in milliseconds. It also serves as a raw timestamp value in the age case.
     */
    private static final long T0 = 1_000_000;

    /**
     * Counter cases stay off on the first value even when it is non-zero (3), hold on a positive
     * change (3 to 5), and clear on a zero change (5 to 5). The MAX_OF variant reports only
     * hostname, dropping service-uuid from its label set.
     */
    static Stream<Case> cases() {
        // Label set expected for the cases tagged with device-id and hostname.
        Map<String, String> device = Map.of("device-id", "7", "hostname", "h1");
        // Gauge thresholds are strict: 80 and 20 do not trigger, while 81 and 19 do. In the age
        // case the second sample is at T0 + 10000 with value T0, an age of 10000 > 5000. The third
        // value equals its sample time T0 + 20000, an age of 0. Global cases use empty tags and
        // report an empty label map.
        return Stream.of(
                new Case(AlertConditionType.ANY_COUNTER_RATE_GREATER_ZERO_ALERT, List.of(), "device-id=7,hostname=h1",
                        new double[] {3, 5, 5}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT, List.of(), "client-uuid=c1",
                        new double[] {0, 1, 1}, new boolean[] {false, true, false}, Map.of("client-uuid", "c1")),
                new Case(AlertConditionType.ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF, List.of(),
                        "hostname=h1,service-uuid=s1", new double[] {0, 2, 2}, new boolean[] {false, true, false},
                        Map.of("hostname", "h1")),
                // 2 per second over 10 s: a change of 25 holds, one of 15 does not
                new Case(AlertConditionType.ANY_COUNTER_RATE_GREATER_VALUE_ALERT, List.of("2"), "device-id=7,hostname=h1",
                        new double[] {0, 25, 40}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_GAUGE_VALUE_GREATER_ZERO_ALERT, List.of(), "device-id=7,hostname=h1",
                        new double[] {0, 1, 0}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_GAUGE_VALUE_GREATER_ALERT, List.of("80"), "device-id=7,hostname=h1",
                        new double[] {80, 81, 79}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_GAUGE_VALUE_SMALLER_ZERO_ALERT, List.of(), "device-id=7,hostname=h1",
                        new double[] {0, -1, 3}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_GAUGE_VALUE_SMALLER_ALERT, List.of("20"), "device-id=7,hostname=h1",
                        new double[] {20, 19, 21}, new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.ANY_GAUGE_VALUE_EQUALS_ALERT, List.of("1"), "device-id=7,hostname=h1",
                        new double[] {0, 1, 2}, new boolean[] {false, true, false}, device),
                // the values are timestamps: older than 5 s at the second sampling, fresh at the third
                new Case(AlertConditionType.ANY_TIMESTAMP_MILLIS_AGE_GREATER_ALERT, List.of("5000"),
                        "device-id=7,hostname=h1", new double[] {T0, T0, T0 + 2 * INTERVAL_S * 1000},
                        new boolean[] {false, true, false}, device),
                new Case(AlertConditionType.GLOBAL_GAUGE_VALUE_EQUALS_ALERT, List.of("2"), "",
                        new double[] {1, 2, 0}, new boolean[] {false, true, false}, Map.of()),
                new Case(AlertConditionType.GLOBAL_GAUGE_VALUE_GREATER_VALUE_ALERT, List.of("100"), "",
                        new double[] {100, 101, 3}, new boolean[] {false, true, false}, Map.of()));
    }

    @ParameterizedTest
    @MethodSource("cases")
    void ruleRaisesItsAlertWhileTheConditionHolds(Case c) throws Exception {
        MonitoringContext context = new MonitoringContext();
        AlertManager alertManager = new AlertManager(context);
        RuleEngine ruleEngine = new RuleEngine(alertManager);
        // Registers the alert before the rule, because addRule refuses a rule whose alert is not
        // registered.
        alertManager.addAlert(new ConfigurableAlert(context, "test/alert", "%(device-id)s", "fix", "Alert when",
                Severity.WARNING, true, new String[0]));
        // The lower-cased type name gives each case its own metric path, for example
        // /test/any_gauge_value_greater_alert.
        String path = "/test/" + c.type().name().toLowerCase();
        ruleEngine.addRule(c.type(), INTERVAL_S, "test/rule", "test/alert", c.parameters(), path);

        for (int i = 0; i < c.values().length; i++) {
            // Reports the value under the case's tags, then samples at T0 + i * 10000 ms, so the
            // rule sees exactly one value per interval.
            context.report(path, c.tags(), c.values()[i]);
            context.sample(T0 + i * INTERVAL_S * 1000);
            // The third value clears the condition, so the reported list must drop back to empty
            // rather than keep the earlier alert.
            assertEquals(c.holds()[i] ? List.of(c.alert()) : List.of(), alertManager.getReportedAlerts("test/alert"),
                    "after value " + i);
        }
    }

    @Test
    void ruleInstanceDescribesItselfWithTheAlertTextsAndItsThresholds() throws Exception {
        MonitoringContext context = new MonitoringContext();
        AlertManager alertManager = new AlertManager(context);
        RuleEngine ruleEngine = new RuleEngine(alertManager);
        alertManager.addAlert(new ConfigurableAlert(context, "test/alert", "Device %(device-id)s is hot",
                "Cool it", "Alert when a device is hot", Severity.ERROR, true, new String[] {"device-id"}));
        ruleEngine.addRule(AlertConditionType.ANY_GAUGE_VALUE_GREATER_ALERT, 60, "test/rule", "test/alert",
                List.of("70"), "/device/temperature");

        // Rules are keyed by rule name, not by alert name.
        SensorInstance rule = ruleEngine.getRules().get("test/rule");
        // Identifier and parameters come from the rule. Message, suggested action and description
        // come from the second, third and fourth text arguments of ConfigurableAlert, in that
        // order.
        AUTOMATION.SensorDescriptor descriptor = rule.toDescriptor();

        assertEquals("test/rule", descriptor.getSensorIdentifier());
        assertEquals(List.of("70"), descriptor.getSensorParametersList());
        assertEquals("Alert when a device is hot", descriptor.getSensorDescription());
        assertEquals("Device %(device-id)s is hot", descriptor.getSensorMessage());
        assertEquals("Cool it", descriptor.getSensorSuggestedAction());
    }

    @Test
    void rejectsDuplicateAlertsAndRulesForUnknownAlerts() throws Exception {
        AlertManager alertManager = new AlertManager(new MonitoringContext());
        RuleEngine ruleEngine = new RuleEngine(alertManager);
        ConfigurableAlert alert = new ConfigurableAlert(alertManager.getContext(), "test/alert", "m", "s", "d",
                Severity.INFO, true, new String[0]);
        alertManager.addAlert(alert);

        // Adding the same alert id a second time is refused.
        ErrorResponseException duplicate = assertThrows(ErrorResponseException.class, () -> alertManager.addAlert(alert));
        // No alert named test/other was ever registered.
        ErrorResponseException unknown = assertThrows(ErrorResponseException.class, () -> ruleEngine.addRule(
                AlertConditionType.ANY_GAUGE_VALUE_GREATER_ZERO_ALERT, 60, "r", "test/other", List.of(), "/x"));

        assertEquals(RPC.ErrorType.INVALID_ARGUMENTS, duplicate.getErrorType());
        assertEquals(RPC.ErrorType.INVALID_ARGUMENTS, unknown.getErrorType());
        // The refused rule leaves no entry behind in the rule map.
        assertEquals(Map.of(), ruleEngine.getRules());
    }
}
