/*
 * Renders usage summaries keyed by byte-string ids as an HTML table for status pages. The count
 * columns are printed as plain numbers and the four size columns are formatted by ByteFormat.
 */
package com.peldavik.statusserver;

import com.google.protobuf.ByteString;
import com.peldavik.registry.usage.UsageSummary;
import com.peldavik.util.ByteFormat;

import java.util.Map;
import java.util.TreeMap;

/**
 * Tables of the status pages.
 */
public class StatusTables {

    /**
     * Renders usage summaries as an HTML table, one row per entry in the order of its key, after a
     * header row if one is asked for.
     */
    public static String renderTable(Map<ByteString, ? extends UsageSummary> rows, boolean withHeader) {
        // The table opens here and is closed only in the return statement, after the last row.
        StringBuilder sb = new StringBuilder("<table border=\"1\">\n");
        if (withHeader) {
            sb.append("<tr><th>Id</th><th>Volumes</th><th>Files</th><th>Errors</th><th>Directories</th>"
                    + "<th>Logical</th><th>HDD Physical</th><th>SSD Physical</th><th>NVMe Physical</th></tr>\n");
        }
        // Copies the rows into a TreeMap ordered by unsigned byte comparison, so rows come out
        // sorted whatever the caller's map order is; for example, keys "b" and "a" render as a,
        // then b.
        Map<ByteString, UsageSummary> sorted = new TreeMap<>(ByteString.unsignedLexicographicalComparator());
        sorted.putAll(rows);
        for (Map.Entry<ByteString, UsageSummary> row : sorted.entrySet()) {
            UsageSummary usage = row.getValue();
            // The id is shown as its UTF-8 text. Sizes go through ByteFormat.format, so 1536
            // logical bytes appear as 1.50 KiB. An empty map still yields a table, with only the
            // header row if one is asked for.
            sb.append("<tr><td>").append(row.getKey().toStringUtf8())
                    .append("</td><td>").append(usage.getVolumeCount())
                    .append("</td><td>").append(usage.getFileCount())
                    .append("</td><td>").append(usage.getErrorCount())
                    .append("</td><td>").append(usage.getDirectoryCount())
                    .append("</td><td>").append(ByteFormat.format(usage.getLogicalBytes()))
                    .append("</td><td>").append(ByteFormat.format(usage.getHddPhysicalBytes()))
                    .append("</td><td>").append(ByteFormat.format(usage.getSsdPhysicalBytes()))
                    .append("</td><td>").append(ByteFormat.format(usage.getNvmePhysicalBytes()))
                    .append("</td></tr>\n");
        }
        return sb.append("</table>\n").toString();
    }
}
