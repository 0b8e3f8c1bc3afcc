package com.peldavik.server;

import com.peldavik.constants.IntegerConstant;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.statusserver.StatusServer;

/**
 * Starts the node: creates its parts and sets them going.
 */
public class Main {

    static final IntegerConstant STATUS_PORT = new IntegerConstant("statusserver.port", 30080);

    public static void main(String[] args) throws Exception {
        StatusServer statusServer = new StatusServer(STATUS_PORT.get());
        statusServer.start();
        Logging.logMessage(6, Main.class, "status server listening on port %d", STATUS_PORT.get());
    }
}
