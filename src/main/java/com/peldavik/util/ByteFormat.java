/*
 * Formats byte counts with binary units, and durations in a compact form from days down to
 * seconds.
 */
package com.peldavik.util;

/**
 * Human readable sizes and durations for status pages, logs and health reasons.
 */
public class ByteFormat {

    private static final String[] UNITS = {"B", "KiB", "MiB", "GiB", "TiB", "PiB", "EiB"};

    public static String format(long bytes) {
        // Below 1024 in magnitude the exact integer is kept, for example 512 B.
        if (Math.abs(bytes) < 1024) {
            return bytes + " " + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches EiB; for example, 1536
        // becomes 1.50 KiB.
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.2f %s", value, UNITS[unit]);
    }

    public static String formatMillis(long millis) {
        // Under one second the value stays in ms; otherwise it is truncated to whole seconds, so
        // 1500 becomes 1s.
        return millis < 1000 ? millis + "ms" : formatSeconds(millis / 1000);
    }

    public static String formatSeconds(long seconds) {
        StringBuilder sb = new StringBuilder();
        // Splits the seconds into days, hours, minutes and seconds. Zero parts are skipped unless
        // all are zero: 3661 gives 1h 1m 1s, and 0 gives 0s.
        long[] amounts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] units = {"d", "h", "m", "s"};
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] != 0 || (sb.length() == 0 && i == amounts.length - 1)) {
                sb.append(sb.length() == 0 ? "" : " ").append(amounts[i]).append(units[i]);
            }
        }
        return sb.toString();
    }
}
