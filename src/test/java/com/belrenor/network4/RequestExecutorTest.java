package com.belrenor.network4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrenor.connection.HttpConnectionFactory;
import com.belrenor.error.DownloadError;
import com.belrenor.network.JsonRequest;
import com.belrenor.request.CallbackHolder;
import com.belrenor.request.Response2;
import com.belrenor.request.RetryPolicy;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The second HTTP stack: RequestExecutor runs a request through the connection factory, and the
 * request turns the answer into its result (a JSON object) or an error. (A file download stops at its
 * temp file's hidden open mode.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestExecutorTest {
    private HttpServer server;
    private String base;
    private final AtomicInteger missingHits = new AtomicInteger();
    private final RequestExecutor executor = new RequestExecutor(new HttpConnectionFactory(5000, 5000), new CallbackHolder(null));

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            byte[] out = "{\"price\":2}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/missing", exchange -> {
            missingHits.incrementAndGet();
            byte[] out = "gone".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aJsonRequestsAnswerBecomesItsObject() throws Exception {
        JsonRequest request = new JsonRequest(base + "/data", null);

        Response2 response = request.parseResponse(executor.execute(request));

        assertTrue(response.isSuccess());
        assertEquals(2, ((JSONObject) response.result).getInt("price"));
    }

    @Test
    public void aClientErrorIsRetriedByThePolicyThenRefused() throws Exception {
        JsonRequest request = new JsonRequest(base + "/missing", null);
        request.retryPolicy = new RetryPolicy(2, 60000L);

        try {
            executor.execute(request);
            fail("a 404 answer was taken");
        } catch (DownloadError e) {
            assertEquals(6, e.reason);
        }
        assertEquals(3, missingHits.get());
    }
}
