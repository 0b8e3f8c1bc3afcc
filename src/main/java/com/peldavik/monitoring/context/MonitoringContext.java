package com.peldavik.monitoring.context;

import com.peldavik.constants.TimeConstant;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.monitoring.core.MetricListener;
import com.peldavik.monitoring.metrics.Metric;
import com.peldavik.monitoring.query.MetricSelection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Time series of the metric values of this node, keyed by metric path and tag string
 * ("device-id=7", several tags sorted and joined by commas). Each sampling records the values of
 * the registered metric objects and the last values other services reported, then lets the
 * subscribed listeners evaluate.
 */
public class MonitoringContext {

    /**
     * How long samples are kept; queries cannot look back further.
     */
    static final TimeConstant RETENTION = new TimeConstant("monitoring.retention", 2, TimeUnit.HOURS);

    /** path -> tag string -> sample time -> value */
    private final Map<String, Map<String, NavigableMap<Long, Double>>> series = new HashMap<>();
    /** path -> tag string -> last reported value */
    private final Map<String, Map<String, Double>> reported = new HashMap<>();
    /**
     * Listeners added or removed during an evaluation do not disturb the loop that is running.
     */
    private final List<MetricListener> listeners = new CopyOnWriteArrayList<>();
    private long time;

    /**
     * Takes a value another service reports. It is sampled until the service reports the next one.
     */
    public synchronized void report(String path, String tags, double value) {
        // Tags are put in canonical order, so "b=2,a=1" and "a=1,b=2" replace the same value.
        // Nothing here removes a reported value.
        reported.computeIfAbsent(path, p -> new HashMap<>()).put(canonicalTags(tags), value);
    }

    /**
     * Records the current values at the given time, drops samples past the retention, and then
     * lets every listener evaluate.
     */
    public void sample(long nowMs) {
        // Listeners run after the lock is released, so a slow listener does not hold up report
        // calls.
        synchronized (this) {
            // Set first, because record stamps each sample with this time.
            time = nowMs;
            for (Metric metric : Metric.getRegistered()) {
                record(metric.getPath(), metric.getValues());
            }
            // Reported values are recorded again at every sampling, so a service that stops
            // reporting leaves its last value flat.
            reported.forEach(this::record);
            // For example, nowMs 10,000,000 with a 7,200,000 ms retention drops samples before
            // 2,800,000.
            long oldest = nowMs - RETENTION.getInMs();
            for (Map<String, NavigableMap<Long, Double>> byTags : series.values()) {
                // headMap excludes the cutoff, so a sample exactly at oldest stays.
                byTags.values().forEach(samples -> samples.headMap(oldest).clear());
                // Tag series with no samples left are removed; the map for the path stays.
                byTags.values().removeIf(Map::isEmpty);
            }
        }
        for (MetricListener listener : listeners) {
            try {
                listener.evaluate();
            } catch (RuntimeException e) {
                // A failing listener is logged, and the rest still evaluate.
                Logging.logError(4, listener, e);
            }
        }
    }

    private void record(String path, Map<String, Double> values) {
        for (Map.Entry<String, Double> value : values.entrySet()) {
            // Merging with a sum adds up values that land on the same tags in one sampling, such
            // as a registered metric and a report with the same path and tags.
            series.computeIfAbsent(path, p -> new HashMap<>())
                    .computeIfAbsent(canonicalTags(value.getKey()), t -> new TreeMap<>())
                    .merge(time, value.getValue(), Double::sum);
        }
    }

    private static String canonicalTags(String tags) {
        // The TreeSet also drops repeated tags, so "b=2,a=1,a=1" becomes "a=1,b=2". "" stays "".
        return String.join(",", new TreeSet<>(Arrays.asList(tags.split(","))));
    }

    /**
     * The series of a metric, qualified by the given tag keys; with no tag keys, by all their tags.
     */
    public MetricSelection selectMetric(String path, String... tags) {
        return new MetricSelection(this, path, tags);
    }

    /**
     * @return the time of the last sampling, which is "now" for every query.
     */
    public synchronized long getTime() {
        return time;
    }

    /**
     * @return copies of the samples of a metric taken at or after fromMs, by tag string.
     */
    public synchronized Map<String, NavigableMap<Long, Double>> getSeries(String path, long fromMs) {
        Map<String, NavigableMap<Long, Double>> result = new HashMap<>();
        series.getOrDefault(path, Map.of()).forEach((tags, samples) -> {
            // fromMs is inclusive; series with no samples in the range are left out.
            if (!samples.tailMap(fromMs, true).isEmpty()) {
                // Copied, so callers can use the samples without holding the lock.
                result.put(tags, new TreeMap<>(samples.tailMap(fromMs, true)));
            }
        });
        return result;
    }

    public void subscribe(MetricListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(MetricListener listener) {
        listeners.remove(listener);
    }
}
