/*
 * Builds the HTML frame of a status page into a caller's StringBuilder, with the header first and
 * the footer last. It also writes a finished string to a servlet response, choosing the content
 * type from the string's first character.
 */
package com.peldavik.statusserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import jakarta.servlet.http.HttpServletResponse;

/**
 * The frame shared by the status pages.
 */
public class StatusPageTemplate {

    public static void renderHeaderWithTitle(StringBuilder sb, String title) {
        sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head>\n<body>\n<h1>").append(title).append("</h1>\n");
    }

    public static void renderFooter(StringBuilder sb) {
        sb.append("\n</body></html>\n");
    }

    /**
     * Sends the content as HTML when it is markup, as plain text otherwise.
     */
    public static void sendHtmlOrTextResponse(HttpServletResponse res, String content) {
        // Content that starts with '<', such as a page framed by renderHeaderWithTitle, is sent as
        // text/html; anything else is sent as text/plain.
        res.setContentType(content.startsWith("<") ? "text/html" : "text/plain");
        res.setCharacterEncoding(StandardCharsets.UTF_8.name());
        // The content type and encoding are set before the writer is taken, so the writer uses
        // UTF-8.
        try {
            res.getWriter().write(content);
        } catch (IOException e) {
            // Wraps the writer's IOException so callers need not declare it.
            throw new UncheckedIOException(e);
        }
    }
}
