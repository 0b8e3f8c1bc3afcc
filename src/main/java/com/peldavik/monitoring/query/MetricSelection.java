package com.peldavik.monitoring.query;

import com.peldavik.monitoring.context.MonitoringContext;
import com.peldavik.monitoring.core.QualifiedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The series of one metric path. Each result is qualified by the selected tag keys, and series
 * that agree on them are summed; a series that lacks one of the keys is left out. Without tag
 * keys, every series stands alone, qualified by all its tags.
 */
public class MetricSelection extends QueryNode {

    private final MonitoringContext context;
    private final String path;
    private final String[] tags;

    public MetricSelection(MonitoringContext context, String path, String... tags) {
        this.context = context;
        this.path = path;
        this.tags = tags;
    }

    /**
     * The values of the last sampling.
     */
    @Override
    public Map<String, QualifiedValue> evaluate() {
        Map<String, QualifiedValue> result = new HashMap<>();
        long now = getTime();
        samples(0).forEach((key, samples) -> {
            // Only a series with a sample at exactly the last sampling time appears. A series that
            // missed that instant is absent, not 0.
            if (samples.values.containsKey(now)) {
                result.put(key, new QualifiedValue(samples.values.get(now), samples.qualifiers));
            }
        });
        return result;
    }

    long getTime() {
        return context.getTime();
    }

    /**
     * The samples of the last windowMs milliseconds, the window's first and last instant included.
     */
    Map<String, Samples> samples(long windowMs) {
        Map<String, Samples> result = new HashMap<>();
        context.getSeries(path, getTime() - windowMs).forEach((tagString, values) -> {
            List<String> qualifiers = qualifiers(tagString);
            if (qualifiers != null) {
                // Series that reduce to the same qualifiers share one key. For example,
                // host=a,disk=1 and host=a,disk=2, selected by host, both go to "host=a", and
                // their samples at the same time are summed.
                Samples samples = result.computeIfAbsent(String.join(",", qualifiers),
                        key -> new Samples(qualifiers));
                values.forEach((time, value) -> samples.values.merge(time, value, Double::sum));
            }
        });
        return result;
    }

    private List<String> qualifiers(String tagString) {
        // An empty tag string gives no qualifiers, so a tagless series is keyed by the empty
        // string when no tags are selected.
        List<String> all = tagString.isEmpty() ? List.of() : Arrays.asList(tagString.split(","));
        if (tags.length == 0) {
            return all;
        }
        List<String> selected = new ArrayList<>();
        for (String tag : tags) {
            // The qualifiers follow the order of the selected tags, not the series' own order, so
            // matching series build identical keys.
            String qualifier = all.stream().filter(q -> q.startsWith(tag + "=")).findFirst().orElse(null);
            if (qualifier == null) {
                // Null marks a series that lacks one of the selected tags; samples drops it.
                return null;
            }
            selected.add(qualifier);
        }
        return selected;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append(path);
        if (tags.length > 0) {
            sb.append(Arrays.toString(tags));
        }
    }

    /**
     * The samples of one result, by time.
     */
    static class Samples {
        final List<String> qualifiers;
        /**
         * The map is sorted by time. A time seen in several merged series holds their sum.
         */
        final NavigableMap<Long, Double> values = new TreeMap<>();

        Samples(List<String> qualifiers) {
            this.qualifiers = qualifiers;
        }
    }
}
