package inmobiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * STAND-IN for InMobi's ad server (a host the project can't have): a small HTTP server on 127.0.0.1
 * (port 18760, where the ad units' settings point, AdConfig.url). It holds the ads a test gives it,
 * by placement id. A fetch posts the request's JSON naming the placement and is answered with one
 * ad set holding that placement's ads (none: an empty answer, a no-fill), under the field names the
 * ad response model reads. Each request body is kept.
 */
public final class InMobiAdServer {
    public static final int PORT = 18760;
    /** The ads of each placement, as the ad model reads them. */
    public final Map<Long, JSONArray> ads = new ConcurrentHashMap<>();
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            requests.add(request);
            JSONObject response = new JSONObject();
            JSONArray sets = new JSONArray();
            JSONArray placementAds = ads.get(request.optLong("placementId"));
            if (placementAds != null && placementAds.length() > 0) {
                sets.put(new JSONObject().put("ads", placementAds));
            }
            response.put("adSets", sets);
            answer = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
        } catch (Exception e) {
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        return body.toString("UTF-8");
    }
}
