/*
 * Runs a one-route HTTP server on a free loopback port for tests that need their own settings.
 * start returns the base URL to put in Constant.BASE_URL, and stop shuts the server down.
 */
package com.privotix.pro;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A local backend that answers data.php with the given settings and every other call with []. */
final class TinyBackend {
    /**
     * Shared between start and stop; null when no server is running.
     */
    static HttpServer server;

    static String start(String settings) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Matching on the path suffix lets any prefix reach the settings, and getPath leaves
            // out any query string.
            boolean data = ex.getRequestURI().getPath().endsWith("data.php");
            byte[] body = (data ? settings : "[]").getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent, so the client reads a fixed-size body.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void stop() {
        // Does nothing when no server was started, so it can run after every test.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
