/*
 * Starts a StatusServer on a free port with two simple pages and checks over HTTP how requests are
 * dispatched. A request goes to the page whose prefix matches its path, a secured page is refused,
 * and an unmatched path gets a 404 page that links to the registered pages.
 */
package com.peldavik.statusserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class StatusServerTest {

    /**
     * The page renders its title as a header followed by the full request path, so the test can
     * see which page answered and with what path.
     */
    private static StatusPage page(String prefix, boolean secured) {
        return new StatusPage() {
            @Override
            public void render(String path, HttpServletRequest req, HttpServletResponse res) {
                StringBuilder sb = new StringBuilder();
                StatusPageTemplate.renderHeaderWithTitle(sb, getTitle());
                sb.append("path ").append(path);
                StatusPageTemplate.renderFooter(sb);
                StatusPageTemplate.sendHtmlOrTextResponse(res, sb.toString());
            }

            @Override
            public String getTitle() {
                return "Page " + prefix;
            }

            @Override
            public String getPathPrefix() {
                return prefix;
            }

            @Override
            public boolean isSecured() {
                return secured;
            }
        };
    }

    @Test
    void dispatchesEachRequestToThePageOfItsPathPrefix() throws Exception {
        int port;
        // Binding port 0 picks a free port, which is released again so the server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StatusServer server = new StatusServer(port);
        server.register(page("/accounting", false));
        server.register(page("/keys", true));
        server.start();
        try {
            HttpClient client = HttpClient.newHttpClient();
            HttpResponse<String> page = client.send(HttpRequest.newBuilder(
                    URI.create("http://localhost:" + port + "/accounting/devices")).build(),
                    HttpResponse.BodyHandlers.ofString());
            HttpResponse<String> secured = client.send(HttpRequest.newBuilder(
                    URI.create("http://localhost:" + port + "/keys")).build(), HttpResponse.BodyHandlers.ofString());
            HttpResponse<String> other = client.send(HttpRequest.newBuilder(
                    URI.create("http://localhost:" + port + "/accountingx")).build(),
                    HttpResponse.BodyHandlers.ofString());

            assertEquals(200, page.statusCode());
            // The page receives the whole path /accounting/devices, not just the part after its
            // prefix.
            assertTrue(page.body().contains("<h1>Page /accounting</h1>") && page.body().contains("path /accounting/devices"));
            assertTrue(page.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
            // /keys is registered as secured, and the plain request is refused with 403.
            assertEquals(403, secured.statusCode());
            // /accountingx starts with the string /accounting but is not routed there, so prefixes
            // match only at path boundaries.
            assertEquals(404, other.statusCode());
            // The 404 page still links to the secured page under its title.
            assertTrue(other.body().contains("<a href=\"/keys\">Page /keys</a>"), other.body());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
