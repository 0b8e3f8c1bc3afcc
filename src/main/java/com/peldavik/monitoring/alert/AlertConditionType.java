package com.peldavik.monitoring.alert;

import static com.peldavik.monitoring.query.ComparisonOperator.EQUAL;
import static com.peldavik.monitoring.query.ComparisonOperator.GREATER;
import static com.peldavik.monitoring.query.ComparisonOperator.SMALLER;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.expression.Expression;
import com.peldavik.monitoring.query.ChangeOverPeriod;
import com.peldavik.monitoring.query.Comparison;
import com.peldavik.monitoring.query.Constant;
import com.peldavik.monitoring.query.GroupByTag;
import com.peldavik.monitoring.query.MetricSelection;
import com.peldavik.monitoring.query.TimestampAge;

import java.util.List;

/**
 * The conditions a rule checks on the series of one metric. A threshold is the first parameter.
 * Counter rates are per second, over the rule's interval. ANY conditions raise one alert per series
 * that meets them; GLOBAL ones are meant for a metric with one series and no tags.
 */
public enum AlertConditionType {
    /**
     * This and the next constant build the same condition; they differ only in name.
     */
    ANY_COUNTER_RATE_GREATER_ZERO_ALERT((metric, parameters, intervalS) -> rateGreater(metric, 0, intervalS)),
    ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT((metric, parameters, intervalS) -> rateGreater(metric, 0, intervalS)),
    /**
     * One alert per host: the series of the services on one host count as one.
     */
    ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF((metric, parameters, intervalS) ->
            new GroupByTag(rateGreater(metric, 0, intervalS), "hostname")),
    /**
     * The threshold is per second. For example, "0.5" with a 60 s interval keeps series that grew
     * by more than 30.
     */
    ANY_COUNTER_RATE_GREATER_VALUE_ALERT((metric, parameters, intervalS) ->
            rateGreater(metric, threshold(parameters), intervalS)),
    ANY_GAUGE_VALUE_GREATER_ZERO_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, Constant.ZERO, GREATER)),
    ANY_GAUGE_VALUE_GREATER_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, new Constant(threshold(parameters)), GREATER)),
    ANY_GAUGE_VALUE_SMALLER_ZERO_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, Constant.ZERO, SMALLER)),
    ANY_GAUGE_VALUE_SMALLER_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, new Constant(threshold(parameters)), SMALLER)),
    ANY_GAUGE_VALUE_EQUALS_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, new Constant(threshold(parameters)), EQUAL)),
    /**
     * The values are timestamps in milliseconds; the alert holds when one is older than the
     * threshold in milliseconds.
     */
    ANY_TIMESTAMP_MILLIS_AGE_GREATER_ALERT((metric, parameters, intervalS) ->
            new Comparison(new TimestampAge(metric), new Constant(threshold(parameters)), GREATER)),
    /**
     * These build the same comparison as the ANY constants; nothing here limits them to one
     * series.
     */
    GLOBAL_GAUGE_VALUE_EQUALS_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, new Constant(threshold(parameters)), EQUAL)),
    GLOBAL_GAUGE_VALUE_GREATER_VALUE_ALERT((metric, parameters, intervalS) ->
            new Comparison(metric, new Constant(threshold(parameters)), GREATER));

    /**
     * Every condition receives the interval; the gauge conditions ignore it.
     */
    private interface Check {
        Expression create(MetricSelection metric, List<String> parameters, long intervalS);
    }

    private final Check check;

    AlertConditionType(Check check) {
        this.check = check;
    }

    /**
     * @return the condition over the metric at path; it keeps the series that meet it.
     */
    public Expression createExpression(MonitoringContext context, String path, List<String> parameters,
                                       long intervalS) {
        return check.create(context.selectMetric(path), parameters, intervalS);
    }

    /**
     * Compares the total change, not a rate. For example, perSecond 2 over intervalS 60 needs a
     * change above 120, and perSecond 0 needs any growth at all.
     */
    private static Expression rateGreater(MetricSelection metric, double perSecond, long intervalS) {
        return new Comparison(new ChangeOverPeriod(metric, intervalS), new Constant(perSecond * intervalS), GREATER);
    }

    /**
     * Throws when parameters is empty or its first entry is not a number. Only conditions with a
     * threshold call this; the zero conditions ignore parameters.
     */
    private static double threshold(List<String> parameters) {
        return Double.parseDouble(parameters.get(0));
    }
}
