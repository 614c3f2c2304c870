// Stand-in for the com.bytedance ad SDK's event log server: an HTTP server on 127.0.0.1 (the app's
// R.string.bytedance_api_host points at it) that keeps every event posted to it and answers with the
// number of events it holds.
package com.bytedance.logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class AdLogServer {
    private final HttpServer server;
    private final List<JSONObject> events = new CopyOnWriteArrayList<>();

    private AdLogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 for any free one). */
    public static AdLogServer start(int port) throws IOException {
        return new AdLogServer(port);
    }

    /** The events posted so far, in order. */
    public List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }

    /** The events posted so far once there are at least count of them, or after timeoutMs with what came. */
    public synchronized List<JSONObject> awaitEvents(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (events.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return getEvents();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                events.add(new JSONObject(body.toString("UTF-8")));
                synchronized (this) {
                    notifyAll();
                }
            } catch (Exception e) {
                code = 400;
            }
        }
        byte[] answer = ("{\"count\":" + events.size() + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
