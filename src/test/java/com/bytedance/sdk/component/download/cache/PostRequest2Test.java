package com.bytedance.sdk.component.download.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostRequest2Test {

    @Test
    public void aPostSendsItsBodyAndKeepsABinaryAnswerAsBytes() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    received.write(buffer, 0, n);
                }
            }
            boolean binary = exchange.getRequestURI().getPath().equals("/img");
            byte[] answer = binary ? new byte[] {1, 2, 3}
                    : ("echo " + received.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", binary ? "image/png" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpClient client = new HttpClient();
            PostRequest2 post = new PostRequest2(client);
            post.setUrl(base + "/log");
            post.setStringBody("{\"e\":1}");

            CacheResponse text = post.execute();

            assertEquals("echo {\"e\":1}", text.getBody());
            assertEquals(base + "/log", text.getExtraInfo());
            PostRequest2 image = new PostRequest2(client);
            image.setUrl(base + "/img");
            image.setStringBody("x");
            CacheResponse bytes = image.execute();
            assertNull(bytes.getBody());
            assertArrayEquals(new byte[] {1, 2, 3}, bytes.getBytes());
            // Without a URL nothing is sent and the answer says so.
            assertEquals(5000, new PostRequest2(client).execute().getCode());
        } finally {
            server.stop(0);
        }
    }
}
