package adserver;

import com.StringDecoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the mediation SDK's server (a host the project can't have): a small HTTP server on
 * 127.0.0.1 that the SDK reaches through its host setting (string resource yk_sdk_host). It answers
 * the signed init with success, and each slot request (body: appId, type, posId) with a waterfall
 * built from its own configuration: per slot type, the networks of the tree that serve that format,
 * each with a unit id and a price, in the shape AdRequestCallback reads (the hidden keys are the same
 * StringDecoder tokens the SDK uses). Statistics are recorded. A test may replace a slot type's
 * waterfall with {@link #setWaterfall}.
 */
public final class AdServer {
    /** The success code of an answer. */
    public static final int OK = 1001;

    /** One waterfall item: a network, its unit id and price, and whether a fill may be cached. */
    public static final class Item {
        public final String platform;
        public final String unitId;
        public final double price;
        public final boolean cache;

        public Item(String platform, String unitId, double price, boolean cache) {
            this.platform = platform;
            this.unitId = unitId;
            this.price = price;
            this.cache = cache;
        }
    }

    private final Map<Integer, List<Item>> waterfalls = new LinkedHashMap<>();
    private final Map<Integer, Integer> groupSizes = new LinkedHashMap<>();
    public final List<String> stats = new CopyOnWriteArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /** The load timeout (seconds) each answer gives the loaders. */
    public int timeoutSeconds = 5;

    public AdServer() {
        // Each slot type lists the networks whose adapter the layer has for that format, best price
        // first, the house ad ("own") last where the format has one.
        // Interstitial (16): two groups.
        set(16, 2, item("admob", 2.0), item("max", 1.5), item("pangle", 1.2), item("bigo", 1.0),
                item("facebook", 0.9), item("vungle", 0.8), item("mintegral", 0.7), item("unity", 0.6),
                item("topon", 0.5), item("own", 0.1));
        // Rewarded video (14).
        set(14, 2, item("admob", 3.0), item("max", 2.5), item("facebook", 2.0), item("vungle", 1.5),
                item("pangle", 1.2), item("mintegral", 1.0), item("bigo", 0.9), item("unity", 0.8), item("topon", 0.7));
        // Splash (13).
        set(13, 1, item("pangle", 1.0), item("mintegral", 0.8));
        // Natural native (11), world native (29), custom native (32).
        set(11, 2, item("facebook", 0.9), item("mintegral", 0.7), item("bigo", 0.6), item("vungle", 0.5),
                item("topon", 0.4), item("max", 0.3), item("pangle", 0.2), item("own", 0.1));
        set(29, 2, item("admob", 0.9), item("vungle", 0.6), item("pangle", 0.5), item("own", 0.1));
        set(32, 2, item("admob", 1.0), item("topon", 0.8));
        // Banner (18), pause interstitial (28), third-party banner (30), MREC (31).
        set(18, 2, item("admob", 1.0), item("max", 0.8), item("mintegral", 0.6), item("own", 0.1));
        set(28, 2, item("own", 0.3), item("bigo", 0.2), item("facebook", 0.2), item("mintegral", 0.1),
                item("pangle", 0.1), item("vungle", 0.1));
        set(30, 2, item("admob", 1.0), item("max", 0.9), item("own", 0.1));
        set(31, 2, item("admob", 1.0), item("max", 0.9), item("own", 0.1));
    }

    private static Item item(String platform, double price) {
        return new Item(platform, platform + "-unit", price, false);
    }

    private void set(int type, int groupSize, Item... items) {
        List<Item> list = new ArrayList<>();
        for (Item i : items) list.add(i);
        waterfalls.put(type, list);
        groupSizes.put(type, groupSize);
    }

    public synchronized void setWaterfall(int type, int groupSize, List<Item> items) {
        waterfalls.put(type, new ArrayList<>(items));
        groupSizes.put(type, groupSize);
    }

    private static AdServer shared;

    /**
     * Starts one server per process at the port of the SDK's host setting (its url), for the app's
     * runs. When another JVM (a parallel test fork) serves that port, the SDK uses that one, and a
     * later call serves here once that JVM has ended.
     */
    public static synchronized void startShared(String hostSetting) {
        if (shared != null) return;
        AdServer server = new AdServer();
        try {
            server.start(java.net.URI.create(hostSetting).getPort());
            shared = server;
        } catch (java.net.BindException e) {
            // Served by another JVM: its waterfalls are the same.
        } catch (IOException e) {
            throw new IllegalStateException("SDK server stand-in could not start", e);
        }
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "adserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        requests.add(path);
        JsonObject req;
        try {
            req = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        JsonObject answer;
        if (path.startsWith("/img/")) {
            byte[] png = placeholderPng();
            ex.getResponseHeaders().add("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        if (path.endsWith("/ad")) {
            answer = waterfall(req);
        } else {
            if (path.endsWith("/stat")) stats.add(req.toString());
            answer = new JsonObject();
            answer.addProperty(StringDecoder.d(2512), OK);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer to a slot request: its type's waterfall, or an error code for an unknown type. */
    public synchronized JsonObject waterfall(JsonObject req) {
        int type = req.has("type") ? req.get("type").getAsInt() : -1;
        JsonObject answer = new JsonObject();
        List<Item> items = waterfalls.get(type);
        if (items == null) {
            answer.addProperty(StringDecoder.d(2512), 1002);
            return answer;
        }
        JsonArray list = new JsonArray();
        for (Item i : items) {
            JsonObject o = new JsonObject();
            o.addProperty(StringDecoder.d(1966), i.platform);
            o.addProperty("unitId", i.unitId);
            o.addProperty("appId", i.platform + "-app");
            o.addProperty("price", i.price);
            o.addProperty("cache", i.cache);
            if ("own".equals(i.platform)) {
                // The house ad's material: an image this server serves.
                o.addProperty("adID", i.unitId + "-" + type);
                o.addProperty("imgUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/img/" + i.unitId + ".png");
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        // The five values a slot's ConfigCallback gets, in order: request type, items, timeout,
        // group size, bid items.
        data.addProperty(StringDecoder.d(45788), 1);
        data.add(StringDecoder.d(34458), list);
        data.addProperty(StringDecoder.d(45790), timeoutSeconds);
        data.addProperty(StringDecoder.d(33793), groupSizes.get(type));
        data.add(StringDecoder.d(45789), new JsonArray());
        answer.addProperty(StringDecoder.d(2512), OK);
        answer.add(StringDecoder.d(184), data);
        return answer;
    }

    /** A plain 2x2 placeholder image (one solid colour), as PNG bytes. */
    static byte[] placeholderPng() {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 2; x++) for (int y = 0; y < 2; y++) img.setRGB(x, y, 0x3F51B5);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }
}
