package fyberserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the ad server of the com.fyber part (a host the project can't have): a small HTTP
 * server on 127.0.0.1. It holds the ads a test gives it, by ad unit id; a request names its unit
 * in the query ("?unit=ID") and is answered with that ad's markup as the body and its metadata in
 * headers named after the part's metadata keys. An unknown unit gets 204 and an error code.
 * Media files a test gives it are served under /media/NAME (an unknown one gets 404); any other
 * request that names no unit, such as a tracking url or the event address, is answered 200 and
 * kept in the list of hits (with the body it was sent, if any).
 */
public final class FyberAdServer {
    /** One ad: its display type, size, creative id, price and markup. */
    public static final class Ad {
        public final String displayType;
        public final int width;
        public final int height;
        public final String creativeId;
        public final String cpm;
        public final String markup;

        public Ad(String displayType, int width, int height, String creativeId, String cpm, String markup) {
            this.displayType = displayType;
            this.width = width;
            this.height = height;
            this.creativeId = creativeId;
            this.cpm = cpm;
            this.markup = markup;
        }
    }

    public final Map<String, Ad> ads = new ConcurrentHashMap<>();
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private int served;
    private HttpServer server;

    /** Starts on the given port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            byte[] file = media.get(path.substring(7));
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !("&" + query).contains("&unit=")) {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            hits.add(sent.isEmpty() ? exchange.getRequestURI().toString() : exchange.getRequestURI() + " " + sent);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String unit = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("unit=")) unit = pair.substring(5);
            }
        }
        Ad ad = unit == null ? null : ads.get(unit);
        if (ad == null) {
            exchange.getResponseHeaders().add("error-code", "NO_FILL");
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        int session;
        synchronized (this) {
            session = ++served;
        }
        exchange.getResponseHeaders().add("ad-unit-id", unit);
        exchange.getResponseHeaders().add("session-id", unit + "-" + session);
        exchange.getResponseHeaders().add("ad-unit-display-type", ad.displayType);
        exchange.getResponseHeaders().add("width", String.valueOf(ad.width));
        exchange.getResponseHeaders().add("height", String.valueOf(ad.height));
        exchange.getResponseHeaders().add("creative-id", ad.creativeId);
        exchange.getResponseHeaders().add("cpm-value", ad.cpm);
        exchange.getResponseHeaders().add("creative-type", "html");
        byte[] body = ad.markup.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
