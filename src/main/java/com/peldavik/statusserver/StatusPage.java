package com.peldavik.statusserver;

import java.io.IOException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * A page of the status server. It answers every request whose path begins with its path prefix.
 */
public abstract class StatusPage {

    public abstract void render(String path, HttpServletRequest req, HttpServletResponse res)
            throws IOException;

    public abstract String getTitle();

    /**
     * The page serves a path equal to the prefix or starting with the prefix and "/". So "/a"
     * serves "/a/b" but not "/ab".
     */
    public abstract String getPathPrefix();

    /**
     * @return whether the page may only be served over a secure connection.
     */
    public abstract boolean isSecured();
}
