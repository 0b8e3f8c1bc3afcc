/*
 * Formats epoch milliseconds as ISO 8601 strings in UTC, either to the minute or to the second.
 * The UTC zone on each formatter is what lets an Instant fill the date and time fields.
 */
package com.peldavik.util;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * ISO 8601 timestamps in UTC from milliseconds since the epoch.
 */
public class IsoTimestamp {

    private static final DateTimeFormatter MINUTES =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter SECONDS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    public static String getIsoTimestamp(long millis) {
        // Seconds are dropped, not rounded, so a time 59 seconds past a minute still shows that
        // minute.
        return MINUTES.format(Instant.ofEpochMilli(millis));
    }

    public static String getIsoTimestampWithSeconds(long millis) {
        return SECONDS.format(Instant.ofEpochMilli(millis));
    }
}
