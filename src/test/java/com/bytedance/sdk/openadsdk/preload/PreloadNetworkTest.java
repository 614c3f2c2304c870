package com.bytedance.sdk.openadsdk.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadNetworkTest {

    @Test
    public void getAndPostReachTheServerAndOnlyA200KeepsItsBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] chunk = new byte[512];
                for (int n; (n = body.read(chunk)) != -1; ) {
                    in.write(chunk, 0, n);
                }
            }
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + in)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Channel", "main");
            exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            PreloadNetwork network = new PreloadNetwork();

            Response got = network.doGet(base + "/check?ak=1");
            assertEquals(200, got.code);
            assertEquals("GET /check?ak=1 ", got.body);
            assertTrue(got.headers.containsValue("main"));

            Response missing = network.doGet(base + "/missing");
            assertEquals(404, missing.code);
            assertNull(missing.body);

            Response form = network.doPost(base + "/update",
                    Arrays.asList(new Pair<>("channel", "a b"), new Pair<>("v", "2")));
            assertEquals("POST /update channel=a%20b&v=2", form.body);

            Response json = network.doPost(base + "/report", "{\"n\":1}");
            assertEquals("POST /report {\"n\":1}", json.body);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadAnsweredWithAnErrorFailsAndWritesNothing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        BufferOutputStream sink = new BufferOutputStream(null) {
            @Override
            public void write(byte[] b, int off, int len) {
                written.write(b, off, len);
            }
        };
        try {
            new PreloadNetwork().downloadFile("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg.zip", 0, sink);
            fail("a 404 download must fail");
        } catch (RuntimeException expected) {
            // the error is raised, not written into the package
        } finally {
            server.stop(0);
        }
        assertEquals(0, written.size());
    }
}
