package com.peldavik.web.status;

/**
 * A status report whose text, its toString, shows what the last update read.
 */
public interface StatusPage {

    /**
     * Refreshes what toString reports, so read toString after calling this.
     */
    void update();
}
