package com.bytedance.sdk.component.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetRequest2Test {

    @Test
    public void aGetReturnsTheBodyAndAFailedHostFallsBackToTheNextOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("got " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Served", "yes");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            HttpClient client = new HttpClient();
            GetRequest2 get = new GetRequest2(client);
            get.setUseRawUrl(true);
            get.setUrl("http://127.0.0.1:" + port + "/tpl?id=7");

            CacheResponse response = get.execute();

            assertTrue(response.isSuccess());
            assertEquals(200, response.getCode());
            assertEquals("got /tpl?id=7", response.getBody());
            assertTrue(response.getHeaders().entrySet().stream().anyMatch(
                    h -> h.getKey().equalsIgnoreCase("X-Served") && h.getValue().equals("yes")));

            // Nothing listens on 127.0.0.2: the retry goes to the next host of the list.
            GetRequest2 failover = new GetRequest2(client);
            failover.setUseRawUrl(true);
            failover.setUrl("http://127.0.0.2:" + port + "/ad");
            failover.setHostList(Collections.singletonList("127.0.0.1"));
            failover.setRetryCount(1);
            CompletableFuture<String> body = new CompletableFuture<>();
            failover.execute(new ResponseCallback() {
                @Override
                public void onSuccess(BaseRequest request, CacheResponse response) {
                    body.complete(response.getBody());
                }

                @Override
                public void onFailure(BaseRequest request, IOException e) {
                    body.completeExceptionally(e);
                }
            });
            assertEquals("got /ad", body.get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
