/*
 * Runs an embedded Jetty server with one servlet, mapped to every path, that hands each request to
 * dispatch. Pages are kept in registration order, and the first page whose prefix matches a
 * request serves it. A page marked as secured gets a 403 on a non-secure connection. A request
 * that matches no page gets a 404 whose body is an HTML index linking every registered page.
 */
package com.peldavik.statusserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;

/**
 * HTTP server for the status pages. Each request goes to the page whose path prefix matches its
 * path; secured pages are only served over secure connections.
 */
public class StatusServer {

    /**
     * Copy-on-write, so register may add pages while dispatch is iterating them; each iteration
     * sees a fixed snapshot.
     */
    private final List<StatusPage> pages = new CopyOnWriteArrayList<>();
    private final Server server;

    public StatusServer(int port) {
        server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        // A single catch-all servlet routes every HTTP method through service, so pages see GET
        // and POST alike.
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse res)
                    throws IOException {
                dispatch(req, res);
            }
        }), "/*");
        server.setHandler(context);
    }

    public void register(StatusPage page) {
        pages.add(page);
    }

    public void start() throws Exception {
        server.start();
    }

    public void stop() throws Exception {
        server.stop();
    }

    private void dispatch(HttpServletRequest req, HttpServletResponse res) throws IOException {
        String path = req.getRequestURI();
        for (StatusPage page : pages) {
            String prefix = page.getPathPrefix();
            // A prefix matches the whole path or ends at a segment boundary: prefix /a serves /a
            // and /a/x but not /ab.
            if (path.equals(prefix) || path.startsWith(prefix + "/")) {
                if (page.isSecured() && !req.isSecure()) {
                    res.sendError(HttpServletResponse.SC_FORBIDDEN, page.getTitle() + " needs a secure connection");
                } else {
                    page.render(path, req, res);
                }
                // Stops at the first match, so a page registered later with an overlapping prefix
                // is never consulted for this path.
                return;
            }
        }
        // When no page matches, the status is 404 but the body is an index of every page, linked
        // by its prefix.
        res.setStatus(HttpServletResponse.SC_NOT_FOUND);
        StringBuilder content = new StringBuilder();
        StatusPageTemplate.renderHeaderWithTitle(content, "Status pages");
        for (StatusPage page : pages) {
            content.append("<a href=\"").append(page.getPathPrefix()).append("\">")
                    .append(page.getTitle()).append("</a><br>\n");
        }
        StatusPageTemplate.renderFooter(content);
        StatusPageTemplate.sendHtmlOrTextResponse(res, content.toString());
    }
}
