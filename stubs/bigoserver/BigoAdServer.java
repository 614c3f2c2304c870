package bigoserver;

import com.StringDecoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN for the ad server of the sg.bigo part (a host the project can't have): a small HTTP server
 * on 127.0.0.1 (port 18710, where the part's request address points). It holds the ads a test gives
 * it, by slot id, and the slots' ad types. The config request (path /Ad/GetConfig) is answered with
 * the slots; an ad request posts its JSON body naming the slot and is answered with the slot's ads as
 * a JSON array (empty when it has none). Both answers come in the part's envelope (code 1, the data,
 * the server time), under the part's own field names. Event batches (path /Event/Report) are kept in records.
 */
public final class BigoAdServer {
    public static final int PORT = 18710;
    /** The ads of each slot, as the part's ad model reads them. */
    public final Map<String, JSONArray> ads = new ConcurrentHashMap<>();
    /** The configured slots and their ad types. */
    public final Map<String, Integer> slots = new ConcurrentHashMap<>();
    /** The ad requests answered, and the body of the last one. */
    public int served;
    /** The event batches the SDK reported, in order. */
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    public volatile JSONObject last;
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
            String data;
            if (exchange.getRequestURI().getPath().endsWith("/Event/Report")) {
                records.add(request);
                data = "";
            } else if (exchange.getRequestURI().getPath().endsWith("/GetConfig")) {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> slot : slots.entrySet()) {
                    list.put(new JSONObject().put("id", slot.getKey()).put("adtype", slot.getValue()));
                }
                data = new JSONObject().put("slots", list).toString();
            } else {
                last = request;
                JSONArray slotAds = ads.get(request.optString("slot"));
                data = slotAds == null ? "[]" : slotAds.toString();
                synchronized (this) {
                    served++;
                }
            }
            JSONObject envelope = new JSONObject();
            envelope.put(StringDecoder.decode(395), 1);
            envelope.put(StringDecoder.decode(2546), "");
            envelope.put(StringDecoder.decode(184), data);
            envelope.put(StringDecoder.decode(2735), System.currentTimeMillis() / 1000L);
            answer = envelope.toString().getBytes(StandardCharsets.UTF_8);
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
