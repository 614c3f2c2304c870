package brilanoserver;

import com.StringDecoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN for the com/brilano mediation SDK's own server (a host the project can't have): a small
 * HTTP server on 127.0.0.1 at the port of the SDK's host setting (the system property
 * com.brilano.sdk.host, http://127.0.0.1:18740 by default; ConfigKeys.RequestKeys names the paths).
 * Every request is kept (path, body, and the body's base64 params block decoded), so a test can read
 * what the SDK reported. Answers come in the SDK's envelope (a status and a data object, under the
 * hidden keys the SDK's loader reads) and are computed from what a test gives the server:
 * - the settings request (/host, /host2) answers the settings given for the app id it names;
 * - the placement strategy request (/secondary, /secondary2) answers the placement's settings with its
 *   waterfall (the offers in their order, each with its network, unit, server extra and adapter class);
 *   an unknown placement gets a failed status;
 * - any other path (the event, batch and request reports) answers an empty data object.
 */
public final class BrilanoServer {
    /** The envelope status of a request the server has nothing for. */
    public static final int NO_DATA = 1;

    /** One network offer of a placement: network id, unit id, server extra and adapter class. */
    public static final class Offer {
        final int networkFirmId;
        final String unitId;
        final JSONObject content;
        final String adapterClass;

        public Offer(int networkFirmId, String unitId, JSONObject content, String adapterClass) {
            this.networkFirmId = networkFirmId;
            this.unitId = unitId;
            this.content = content;
            this.adapterClass = adapterClass;
        }
    }

    /** A request the server received: its path, its body, and its params block (or null). */
    public static final class Received {
        public final String path;
        public final JSONObject body;
        public final JSONObject params;

        Received(String path, JSONObject body, JSONObject params) {
            this.path = path;
            this.body = body;
            this.params = params;
        }
    }

    /** The app settings by app id. */
    public final Map<String, JSONObject> appSettings = new ConcurrentHashMap<>();
    /** The placement settings by placement id (the strategy's own values, such as whether it loads). */
    public final Map<String, JSONObject> placements = new ConcurrentHashMap<>();
    private final Map<String, List<Offer>> waterfalls = new ConcurrentHashMap<>();
    public final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Adds an offer at the end of the placement's waterfall. */
    public void addOffer(String placementId, Offer offer) {
        waterfalls.computeIfAbsent(placementId, id -> new CopyOnWriteArrayList<>()).add(offer);
    }

    /** The requests received on the path, in order. */
    public List<Received> received(String path) {
        List<Received> found = new ArrayList<>();
        for (Received request : received) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Starts on the port; 0 takes any free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/test/")) {
            path = path.substring(5);
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = parse(read(exchange.getRequestBody()));
            JSONObject params = null;
            String block = body != null ? body.optString(StringDecoder.d(5321), null) : null;
            if (block != null) {
                params = parse(Base64.getDecoder().decode(block));
            }
            received.add(new Received(path, body, params));
            JSONObject data = new JSONObject();
            if (path.equals("/host") || path.equals("/host2")) {
                data = params != null ? appSettings.get(params.optString(StringDecoder.d(4416))) : null;
            } else if (path.equals("/secondary") || path.equals("/secondary2")) {
                data = params != null ? strategy(params.optString(StringDecoder.d(16543))) : null;
            }
            answer.put(StringDecoder.d(395), data != null ? 0 : NO_DATA);
            answer.put(StringDecoder.d(184), data != null ? data : new JSONObject());
        } catch (Exception e) {
            received.add(new Received(path, null, null));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The placement's strategy: its settings and its waterfall, under the keys the SDK's parser reads. */
    private JSONObject strategy(String placementId) throws Exception {
        JSONObject settings = placements.get(placementId);
        if (settings == null) {
            return null;
        }
        JSONObject strategy = new JSONObject(settings.toString());
        JSONArray waterfall = new JSONArray();
        for (Offer offer : waterfalls.getOrDefault(placementId, new ArrayList<Offer>())) {
            waterfall.put(toJson(offer));
        }
        return strategy.put("normalSources", waterfall);
    }

    private static JSONObject toJson(Offer offer) throws Exception {
        return new JSONObject()
                .put(StringDecoder.d(16443), offer.networkFirmId)
                .put(StringDecoder.d(11422), offer.unitId)
                .put(StringDecoder.d(1290), offer.content != null ? offer.content.toString() : "{}")
                .put("className", offer.adapterClass);
    }

    private static JSONObject parse(byte[] bytes) {
        try {
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                bytes = read(new GZIPInputStream(new ByteArrayInputStream(bytes)));
            }
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
