package com.bytedance.sdk.component.netclient;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    @Test
    public void requestsFromTheFactoryPassTheClientsInterceptor() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String tag = exchange.getRequestHeaders().getFirst("X-Added");
            byte[] answer = (exchange.getRequestURI().getPath() + " " + tag).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            NetClient client = new NetClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .addInterceptor(chain -> chain.proceed(
                            chain.request().newBuilder().addHeader("X-Added", "yes").build()))
                    .enableRetry(true)
                    .build();
            GetRequest2 request = client.newGetRequest();
            request.setUseRawUrl(true);
            request.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/template");
            CacheResponse response = request.execute();
            assertEquals(200, response.getCode());
            assertEquals("/template yes", response.getBody());
        } finally {
            server.stop(0);
        }
    }
}
