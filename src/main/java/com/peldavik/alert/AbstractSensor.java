/*
 * Base for sensor instances that watch one monitoring expression. A subclass builds an Expression
 * and hands it to register, which stores it and subscribes this object to the monitor. Each
 * evaluate call, while the instance is enabled, runs the expression and keeps the resulting map of
 * qualified values. It also records whether any value came back and since when, then pushes alerts
 * derived from those values to the inherited alert listener. The last results, the condition flag
 * and its start time are shared state guarded by the instance lock of the synchronized methods;
 * stop unsubscribes and drops the expression.
 */
package com.peldavik.alert;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.peldavik.foundation.TimeUtil;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.core.MetricListener;
import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.core.QualifiedValue;
import com.peldavik.monitoring.expression.Expression;

import java.util.List;
import java.util.Map;

abstract class AbstractSensor extends SensorInstance implements MetricListener {

    protected final MonitoringContext monitor;
    private Expression expression;

    /**
     * conditionHolds is true while the last evaluation returned at least one value; conditionSince
     * keeps the millisecond time of the evaluation that turned it true and stays 0 until then.
     */
    private boolean conditionHolds = false;
    private long conditionSince = 0;

    /**
     * Stays null until the first enabled evaluation or a setValues call; until then getValues and
     * getAlerts return empty results.
     */
    private Map<String, QualifiedValue> values = null;
    /**
     * Starts false, so evaluate does nothing until setEnabled(true) is called.
     */
    private boolean enabled = false;

    /** Qualifier name taken from the first reported value. */
    private String qualifier;

    protected AbstractSensor(final Sensor sensor, final MonitoringContext monitor,
                             @SuppressWarnings("rawtypes") final List argumentList) {
        super(sensor, argumentList);
        this.monitor = monitor;
        qualifier = "";
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void reset() {
        // Simply re-runs evaluate, so on a disabled instance nothing changes.
        evaluate();
    }

    @Override
    public void stop() {
        monitor.unsubscribe(this);
        // After this, appendTo reports the expression as not registered.
        expression = null;
    }

    /** Registers the expression and subscribes to the monitor; called by the implementing class. */
    protected void register(final Expression expression) {
        // The expression is stored before subscribing, so any evaluate reached through the
        // subscription finds it set.
        this.expression = expression;
        monitor.subscribe(this);
    }

    @Override
    public synchronized void evaluate() {
        // A disabled instance keeps its last values and condition untouched.
        if (!enabled) { return; }
        final Map<String, QualifiedValue> newValues = expression.evaluate();
        values = newValues;
        final long now = TimeUtil.nowMillis();

        // conditionSince is set by the first evaluation that has results, so it marks the onset.
        if (newValues.size() > 0) {
            // Example: an empty result at 1000, then results at 2000 and 3000, gives
            // conditionSince 2000. An empty result in between clears the flag, so the next
            // non-empty one restarts the clock.
            if (!conditionHolds) {
                conditionSince = now;
            }
            conditionHolds = true;
        } else {
            conditionHolds = false;
        }

        // Only a single qualifier is supported for now.
        if (qualifier.isEmpty()) {
            parseQualifier(newValues);
        }

        if (alertListener != null) {
            assert qualifier != null;
            alertListener.updateAlerts(qualifier, getAlerts());
        }
    }

    /**
     * Example: the key client-uuid=abc gives client-uuid. The keys a=b=c, a bare key, and x=
     * (split drops the trailing empty part) all give the whole key.
     */
    String parseQualifier(final Map<String, QualifiedValue> newValues) {
        if (newValues.isEmpty()) {
            return "";
        }
        // use just the first one.
        String value = newValues.keySet().iterator().next();
        String[] split = value.split("=");
        if (split.length != 2) {
            Logging.logMessage(7, this, "Value without parsable qualifier: %s %s",
                    sensor.getIdentifier(), value);
            qualifier = value;
        } else {
            qualifier = split[0]; // qualified name
        }
        return qualifier;
    }

    @Override
    public synchronized Map<String, String> getValues() {
        Map<String, String> simpleValues = com.google.common.collect.Maps.newHashMap();
        if (values != null) {
            for (Map.Entry<String, QualifiedValue> entry : values.entrySet()) {
                simpleValues.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return simpleValues;
    }

    @Override
    public synchronized ImmutableList getAlerts() {
        ImmutableList.Builder<Map<String, String>> alerts = ImmutableList.builder();
        if (values != null) {
            for (Map.Entry<String, QualifiedValue> entry : values.entrySet()) {
                Map<String, String> simpleValues = com.google.common.collect.Maps.newHashMap();
                for ( String qualifier : entry.getValue().getQualifiers() ) {
                    assert qualifier.contains("=") : sensor.getIdentifier() + " " + values;
                    String[] split = qualifier.split("=");
                    if (split.length != 2) {
                        Logging.logMessage(7, this, "Value without parsable qualifier: %s %s",
                                sensor.getIdentifier(), entry.toString());
                        simpleValues.put(split[0],"");
                    } else {
                        simpleValues.put(split[0],split[1]);
                    }
                }
                alerts.add(ImmutableMap.copyOf(simpleValues));
            }
        }
        return alerts.build();
    }

    @Override
    public String getIdentifier() {
        return "Sensor[" + sensor.getIdentifier() + "]";
    }

    @Override
    public String getHumanReadableSummary() {
        return getIdentifier();
    }

    @Override
    public String toString() {
        // Whole seconds, truncated: a current time of 125500 and conditionSince of 5000 give 120.
        // While conditionSince is still 0, this is the clock reading divided by 1000.
        final long secondsSinceCondition = (TimeUtil.nowMillis() - conditionSince) / 1000L;
        return MoreObjects.toStringHelper(this)
                .add("conditionHolds", conditionHolds)
                .add("sinceToForSec", secondsSinceCondition)
                .add("expession", expression)
                .toString();
    }

    @Override
    public synchronized void appendExpression(StringBuilder sb) {
       // Writes only the expression, without the condition line and list markup that appendTo
       // adds.
       expression.appendTo(sb);
    }

    @Override
    public synchronized void appendTo(StringBuilder sb) {
        // Emits an HTML list fragment. The expression is checked for null because it is unset
        // before register and after stop.
        sb.append("Condition: " + conditionHolds+ " since " + conditionSince + "ms");
        sb.append("<ul>");
        if (expression != null) {
            sb.append("<li>");
            expression.appendTo(sb);
            sb.append("</li>");
        } else {
            sb.append("<li>(Expression not registered)</li>");
        }
        sb.append("</ul>");
    }

    /**
     * Replaces the results directly without running the expression, so conditionHolds and
     * conditionSince keep their values.
     */
    void setValues(Map<String, QualifiedValue> values) {
        this.values = values;
    }
}
