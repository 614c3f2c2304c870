package com.brilano.sdk.core.common.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brilano.sdk.core.common.net.request.dns.HttpUrlConnectionCall;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The SDK's HttpURLConnection client: a 200 answer hands back its body, another status its headers and no body. */
@RunWith(RobolectricTestRunner.class)
public class HttpUrlConnectionCallTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().equals("/ok")
                    && "v".equals(exchange.getRequestHeaders().getFirst("X-Test"));
            byte[] body = (ok ? "{\"status\":0}" : "no").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Answer", ok ? "ok" : "fail");
            exchange.sendResponseHeaders(ok ? 200 : 503, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void okAnswerCarriesBodyOtherStatusCarriesHeaders() {
        HttpConfig config = new HttpConfig();
        config.connectTimeout = 5000;
        config.readTimeout = 5000;
        HttpCall call = new HttpUrlConnectionCall(config);

        Response2 ok = call.execute(new Request2.Builder().setUrl(base + "/ok").setMethod("GET")
                .setHeaders(Collections.singletonMap("X-Test", "v")).build());
        assertEquals(200, ok.statusCode);
        assertNull(ok.exception);
        assertEquals("{\"status\":0}", ok.error.getBody());

        Response2 failed = call.execute(new Request2.Builder().setUrl(base + "/missing").setMethod("GET").build());
        assertEquals(503, failed.statusCode);
        assertNull(failed.error);
        assertNotNull(failed.headers);
        String answer = null;
        for (java.util.Map.Entry<String, java.util.List<String>> header : failed.headers.entrySet()) {
            if ("x-answer".equalsIgnoreCase(header.getKey())) {
                answer = header.getValue().get(0);
            }
        }
        assertEquals("fail", answer);
    }
}
