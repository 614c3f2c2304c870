package mbserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the Mintegral SDK's servers (a host the project can't have): a small HTTP server on
 * 127.0.0.1 that the SDK's host settings point at. It records every request (path and decoded body)
 * and answers 200 with {"status":1}, or with the status a test sets in {@link #failStatus}. Once a test has
 * given it campaigns ({@link #campaigns}, each a campaign's JSON object), it answers requests as the ad server:
 * the SDK's campaign form (its status key = {@link #adStatus}, a message, and a unit holding {@link #requestId} and the
 * campaigns; the keys are the hidden-string stand-ins' names the SDK reads).
 */
public final class MBServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile int failStatus;
    public final List<String> campaigns = new CopyOnWriteArrayList<>();
    public volatile int adStatus = 1;
    public volatile String requestId = "r1";
    private HttpServer server;

    /** Starts on the given port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        requests.add(exchange.getRequestURI().getPath() + " "
                + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
        int status = failStatus > 0 ? failStatus : 200;
        String text = campaigns.isEmpty() ? "{\"status\":1}"
                : "{\"s2512\":" + adStatus + ",\"s2546\":\"no fill\",\"s184\":{\"request_id\":\""
                        + requestId + "\",\"ads\":[" + String.join(",", campaigns) + "]}}";
        byte[] answer = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
